/*
 * Wraps PastReservationsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * create() hands out one shared instance.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PastReservationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PastReservationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method gives back null, so a null key never reaches the graph.
    return Preconditions.checkNotNullFromProvides(PastReservationsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access, which lets the JVM build INSTANCE once, only when create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final PastReservationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PastReservationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
