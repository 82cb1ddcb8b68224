/*
 * Provides the SendInvoiceViewModel key string to Dagger through one shared factory. get() and
 * provide() both return the module's string after a null check.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendInvoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendInvoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendInvoiceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder idiom defers building this instance until create() first runs, and the JVM builds
     * it only once.
     */
    private static final SendInvoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendInvoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
