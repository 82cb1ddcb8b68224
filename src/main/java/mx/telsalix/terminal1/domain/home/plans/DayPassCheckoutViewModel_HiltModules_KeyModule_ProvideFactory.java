/*
 * Exposes DayPassCheckoutViewModel_HiltModules.KeyModule.provide as a Factory<String>. One lazily
 * created shared instance serves all callers, and get() delegates to the static provide(), which
 * null-checks the module's result.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in InstanceHolder so it is created only when create() first reads it. Class
    // initialization guarantees a single instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the module returns null, which cannot happen with the constant literal
    // the module returns.
    return Preconditions.checkNotNullFromProvides(DayPassCheckoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DayPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
