/*
 * Wraps ContactScheduleViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String.
 * create() always hands out one shared instance.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContactScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws if the @Provides method yields null, so a null key fails right here.
    return Preconditions.checkNotNullFromProvides(ContactScheduleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on first use, so INSTANCE is created once and only when create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final ContactScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
