/*
 * Presents EditReservationViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * Callers reach it through create(), which returns one shared instance.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditReservationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditReservationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so a null key is rejected before Dagger uses
    // it.
    return Preconditions.checkNotNullFromProvides(EditReservationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first access, which makes the JVM create INSTANCE exactly once, on demand.
   */
  private static final class InstanceHolder {
    private static final EditReservationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditReservationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
