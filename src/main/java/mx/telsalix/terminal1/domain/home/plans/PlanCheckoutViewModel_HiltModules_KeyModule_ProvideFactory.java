/*
 * Wraps PlanCheckoutViewModel_HiltModules.KeyModule.provide as a Factory<String>. One lazily built
 * shared instance comes from a holder class, and get() calls the static provide(), which
 * null-checks the module's string.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlanCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is created when InstanceHolder is first initialized, which happens on the first
    // call here. Every later call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws only if the module returns null, and the module returns a constant literal.
    return Preconditions.checkNotNullFromProvides(PlanCheckoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlanCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
