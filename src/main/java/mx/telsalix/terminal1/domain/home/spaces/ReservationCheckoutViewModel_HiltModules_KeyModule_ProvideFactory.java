/*
 * Supplies the ReservationCheckoutViewModel key string through one shared, stateless factory.
 * get() and provide() return the same value.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returned null, so
    // callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(ReservationCheckoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReservationCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
