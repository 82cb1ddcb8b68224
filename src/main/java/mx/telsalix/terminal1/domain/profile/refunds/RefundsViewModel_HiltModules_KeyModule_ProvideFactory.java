/*
 * Exposes the refunds KeyModule string through a Dagger Factory whose single shared instance comes
 * from create().
 */
package mx.telsalix.terminal1.domain.profile.refunds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RefundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, instead of letting null enter the graph.
    return Preconditions.checkNotNullFromProvides(RefundsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access, so the JVM builds INSTANCE once and lazily.
   */
  private static final class InstanceHolder {
    private static final RefundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
