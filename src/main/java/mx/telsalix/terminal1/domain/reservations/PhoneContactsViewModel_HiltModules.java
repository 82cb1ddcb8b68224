/*
 * Registers PhoneContactsViewModel with Hilt using two modules. BindsModule binds the injected
 * view model into a ViewModel map under its fully qualified class name. KeyModule adds the same
 * name to a string set.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhoneContactsViewModel_HiltModules {
  private PhoneContactsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel")
    public abstract ViewModel binds(PhoneContactsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey value in BindsModule exactly, since both entries refer to one
      // view model.
      return "mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel";
    }
  }
}
