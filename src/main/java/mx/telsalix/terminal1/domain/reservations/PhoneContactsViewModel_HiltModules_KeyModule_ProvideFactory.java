/*
 * Exposes PhoneContactsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * create() returns one shared instance.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhoneContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws when provide() returns null, so a null key fails here.
    return Preconditions.checkNotNullFromProvides(PhoneContactsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first use, so the JVM creates INSTANCE once and lazily.
   */
  private static final class InstanceHolder {
    private static final PhoneContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
