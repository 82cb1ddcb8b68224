/*
 * Exposes ManualContactsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * create() returns a single shared instance.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws when the @Provides method returns null, so a null key fails at this
    // point.
    return Preconditions.checkNotNullFromProvides(ManualContactsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialized only on first use, so INSTANCE is built once and lazily by
   * the JVM.
   */
  private static final class InstanceHolder {
    private static final ManualContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
