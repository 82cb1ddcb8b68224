/*
 * Serves the SelectGuestsViewModel key string to Dagger by delegating to KeyModule.provide(). A
 * null check is added, and one stateless instance is shared.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectGuestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectGuestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails fast if the @Provides method ever returns null.
    return Preconditions.checkNotNullFromProvides(SelectGuestsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectGuestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectGuestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
