/*
 * Registers DeleteAccountViewModel with Hilt under its fully qualified class name. BindsModule
 * maps that name to the instance as a ViewModel, and KeyModule adds the same name to a string set,
 * so the two entries describe one view model.
 */
package mx.telsalix.terminal1.domain.profile.deleteAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal KeyModule.provide's string exactly, so that the map entry and the set
     * entry refer to the same class.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel")
    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel";
    }
  }
}
