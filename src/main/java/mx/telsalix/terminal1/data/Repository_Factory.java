/*
 * Builds Repository objects for Dagger by pulling an AuthenticationInterceptor from the stored
 * Provider and passing it to the Repository constructor.
 */
package mx.telsalix.terminal1.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<AuthenticationInterceptor> interceptorProvider;

  public Repository_Factory(Provider<AuthenticationInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Repository get() {
    // Each call resolves the Provider afresh and returns a new Repository, with no caching in this
    // class.
    return newInstance(interceptorProvider.get());
  }

  public static Repository_Factory create(Provider<AuthenticationInterceptor> interceptorProvider) {
    return new Repository_Factory(interceptorProvider);
  }

  public static Repository newInstance(AuthenticationInterceptor interceptor) {
    return new Repository(interceptor);
  }
}
