/*
 * Registers GoogleCalendarManager as a ViewModel: it is a map entry under its qualified class
 * name, and the same name goes into a set of keys. The binding requires GoogleCalendarManager to
 * be a ViewModel subtype.
 */
package mx.telsalix.terminal1.util;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GoogleCalendarManager_HiltModules {
  private GoogleCalendarManager_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.util.GoogleCalendarManager")
    public abstract ViewModel binds(GoogleCalendarManager vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.util.GoogleCalendarManager";
    }
  }
}
