/*
 * Wraps the ReservationSetupViewModel key string in a Dagger Factory<String>. Both get() and the
 * static provide() delegate to KeyModule.provide() and reject a null result.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call. The factory holds no state, so one instance serves
    // all callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReservationSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReservationSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
