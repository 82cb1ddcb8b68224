/*
 * Registers ManualContactsViewModel with Hilt. BindsModule binds the injected view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name to a
 * string set.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManualContactsViewModel_HiltModules {
  private ManualContactsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel")
    public abstract ViewModel binds(ManualContactsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey string in BindsModule, because both entries name one
      // view model.
      return "mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel";
    }
  }
}
