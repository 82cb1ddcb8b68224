/*
 * Serves the PaymentDetailViewModel name from KeyModule through a stateless Dagger Factory, with
 * create() returning one shared instance.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide() ends here with a NullPointerException instead of
    // entering the set.
    return Preconditions.checkNotNullFromProvides(PaymentDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
