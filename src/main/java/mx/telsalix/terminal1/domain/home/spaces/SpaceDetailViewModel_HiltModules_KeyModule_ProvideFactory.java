/*
 * Hands the SpaceDetailViewModel key string to Dagger as a Factory<String>. get() forwards to
 * provide(), which throws NullPointerException if KeyModule.provide() yields null.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpaceDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpaceDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the lazily created singleton held by InstanceHolder; the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SpaceDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SpaceDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpaceDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
