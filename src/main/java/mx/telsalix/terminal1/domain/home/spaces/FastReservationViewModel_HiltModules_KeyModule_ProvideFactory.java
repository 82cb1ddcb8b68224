/*
 * Exposes the FastReservationViewModel key string as a Dagger Factory<String>. get() forwards to
 * provide(), which returns KeyModule.provide() after a null check.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FastReservationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FastReservationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FastReservationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * One shared instance, built lazily under JVM class-initialisation locking when create() first
     * touches this holder.
     */
    private static final FastReservationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FastReservationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
