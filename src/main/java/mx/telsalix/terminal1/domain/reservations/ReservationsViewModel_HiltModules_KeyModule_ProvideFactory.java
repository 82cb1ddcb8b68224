/*
 * Supplies the ReservationsViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide() and adding a null check.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance lives in a holder class, so it is created when create() is first called and
    // then shared by every later caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method raises an exception here instead of reaching the set.
    return Preconditions.checkNotNullFromProvides(ReservationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReservationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
