/*
 * Offers the SelectPaymentViewModel key string as a stateless Dagger Factory<String>. get()
 * returns provide(), which null-checks KeyModule.provide().
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Takes no providers because the key string has no dependencies, so a single shared instance is
   * enough.
   */
  public static SelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectPaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
