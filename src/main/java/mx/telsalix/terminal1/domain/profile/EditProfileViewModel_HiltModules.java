/*
 * Registers EditProfileViewModel with Dagger under its fully qualified class name. BindsModule
 * places the instance into a String-keyed ViewModel map, and KeyModule adds the same name to a
 * String set.
 */
package mx.telsalix.terminal1.domain.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey on BindsModule.binds. A rename or move requires
      // updating both strings.
      return "mx.telsalix.terminal1.domain.profile.EditProfileViewModel";
    }
  }
}
