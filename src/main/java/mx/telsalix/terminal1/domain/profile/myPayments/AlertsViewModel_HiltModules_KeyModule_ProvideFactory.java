/*
 * Exposes the KeyModule view model name as a stateless Dagger Factory of String.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the provides method returned null.
    return Preconditions.checkNotNullFromProvides(AlertsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every caller gets one
   * shared factory.
   */
  private static final class InstanceHolder {
    private static final AlertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
