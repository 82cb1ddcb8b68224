/*
 * Hands Dagger the PlansViewModel key string through a stateless Factory. get() forwards to
 * provide(), which reads KeyModule.provide() and throws if that returned null.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlansViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlansViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, which is built when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlansViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlansViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlansViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
