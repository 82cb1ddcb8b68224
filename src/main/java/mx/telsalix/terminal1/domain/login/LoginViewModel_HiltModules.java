/*
 * Registers LoginViewModel with Dagger through two modules that share one string key, the class's
 * fully qualified name. BindsModule adds the instance to a String-keyed ViewModel map, and
 * KeyModule adds the same string to a String set.
 */
package mx.telsalix.terminal1.domain.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value must stay equal to the @StringKey in BindsModule. Renaming or moving the class
      // means updating both.
      return "mx.telsalix.terminal1.domain.login.LoginViewModel";
    }
  }
}
