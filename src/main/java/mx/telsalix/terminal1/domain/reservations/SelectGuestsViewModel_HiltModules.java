/*
 * Puts SelectGuestsViewModel into Dagger's string-keyed map of ViewModel bindings and adds the
 * same qualified name to a set of keys. The string must stay identical in both modules and match
 * the class's real name.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectGuestsViewModel_HiltModules {
  private SelectGuestsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel")
    public abstract ViewModel binds(SelectGuestsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel";
    }
  }
}
