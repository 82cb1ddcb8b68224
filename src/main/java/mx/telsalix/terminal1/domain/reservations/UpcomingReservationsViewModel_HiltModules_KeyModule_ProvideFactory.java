/*
 * Exposes the UpcomingReservationsViewModel key string as a Dagger Factory that calls
 * KeyModule.provide() and rejects null. A single stateless instance is shared by all callers.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpcomingReservationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpcomingReservationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays creating the instance until create() is first called; after that the
    // same object is returned.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpcomingReservationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UpcomingReservationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpcomingReservationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
