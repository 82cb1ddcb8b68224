/*
 * Exposes the PaymentsViewModel name from KeyModule as a stateless Dagger Factory of String.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // get() and the static provide() return the same checked string; the static form needs no
    // factory instance.
    return provide();
  }

  public static PaymentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException on a null name.
    return Preconditions.checkNotNullFromProvides(PaymentsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
