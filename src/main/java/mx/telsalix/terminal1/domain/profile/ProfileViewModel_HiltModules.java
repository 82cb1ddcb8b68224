/*
 * Registers ProfileViewModel with Dagger under its fully qualified class name. BindsModule adds
 * the instance to a String-keyed ViewModel map, and KeyModule puts the same name into a String
 * set.
 */
package mx.telsalix.terminal1.domain.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal BindsModule's @StringKey. Moving or renaming ProfileViewModel means
      // editing both strings together.
      return "mx.telsalix.terminal1.domain.profile.ProfileViewModel";
    }
  }
}
