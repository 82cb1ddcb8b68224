/*
 * Exposes KeyModule's key string as a Factory, where get and the static provide return the same
 * value and create hands back one shared instance.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpacesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpacesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module ever returned null.
    return Preconditions.checkNotNullFromProvides(SpacesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create first reads it.
   */
  private static final class InstanceHolder {
    private static final SpacesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpacesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
