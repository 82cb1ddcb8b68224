/*
 * Registers RecoverPasswordViewModel under its fully qualified class name. BindsModule puts the
 * instance into a String-keyed ViewModel map, and KeyModule contributes the same name to a String
 * set.
 */
package mx.telsalix.terminal1.domain.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecoverPasswordViewModel_HiltModules {
  private RecoverPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel")
    public abstract ViewModel binds(RecoverPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey on BindsModule.binds character for character, or the set
      // entry and map key name different things.
      return "mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel";
    }
  }
}
