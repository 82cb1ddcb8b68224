/*
 * Registers PastReservationsViewModel with Hilt through two Dagger modules. BindsModule adds the
 * injected view model to a ViewModel map keyed by its fully qualified class name. KeyModule
 * contributes that same name to a set of strings.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PastReservationsViewModel_HiltModules {
  private PastReservationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel")
    public abstract ViewModel binds(PastReservationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept character for character equal to the @StringKey in BindsModule, as both name the same
      // view model.
      return "mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel";
    }
  }
}
