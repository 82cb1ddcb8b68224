/*
 * Wraps KeyModule.provide() from ReservationDetailViewModel_HiltModules as a stateless Dagger
 * Factory of String, so the key string is available through Provider.get() or through the static
 * provide().
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same instance; the factory has no fields, so sharing it changes
    // nothing.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, because a @Provides method not marked @Nullable
    // may not yield null.
    return Preconditions.checkNotNullFromProvides(ReservationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
