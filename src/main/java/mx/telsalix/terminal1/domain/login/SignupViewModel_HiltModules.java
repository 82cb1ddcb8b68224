/*
 * Registers SignupViewModel with Dagger under its fully qualified class name. BindsModule places
 * the instance into a String-keyed ViewModel map, and KeyModule adds the same name to a String
 * set.
 */
package mx.telsalix.terminal1.domain.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignupViewModel_HiltModules {
  private SignupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.login.SignupViewModel")
    public abstract ViewModel binds(SignupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must be identical to BindsModule's @StringKey. A rename or package move has to update
      // both strings.
      return "mx.telsalix.terminal1.domain.login.SignupViewModel";
    }
  }
}
