/*
 * Builds AuthenticationInterceptor objects for Dagger: the factory keeps a Provider of
 * CollaboratorManager, and each get() pulls one value from it and hands it to the static
 * newInstance, which calls the constructor.
 */
package mx.telsalix.terminal1.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.util.CollaboratorManager;

public final class AuthenticationInterceptor_Factory implements Factory<AuthenticationInterceptor> {
  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  public AuthenticationInterceptor_Factory(
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    this.collaboratorManagerProvider = collaboratorManagerProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // Nothing is cached here, so every call makes a new interceptor and asks the Provider again.
    return newInstance(collaboratorManagerProvider.get());
  }

  public static AuthenticationInterceptor_Factory create(
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    return new AuthenticationInterceptor_Factory(collaboratorManagerProvider);
  }

  /**
   * Static so callers that already hold a CollaboratorManager can build the interceptor without a
   * Provider.
   */
  public static AuthenticationInterceptor newInstance(CollaboratorManager collaboratorManager) {
    return new AuthenticationInterceptor(collaboratorManager);
  }
}
