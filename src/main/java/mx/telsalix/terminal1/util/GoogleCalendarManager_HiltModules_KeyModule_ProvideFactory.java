/*
 * Delivers the GoogleCalendarManager key string to Dagger by calling KeyModule.provide() and
 * rejecting null. The factory is stateless and shared.
 */
package mx.telsalix.terminal1.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleCalendarManager_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoogleCalendarManager_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method throws here, so no null enters the key set.
    return Preconditions.checkNotNullFromProvides(GoogleCalendarManager_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoogleCalendarManager_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoogleCalendarManager_HiltModules_KeyModule_ProvideFactory();
  }
}
