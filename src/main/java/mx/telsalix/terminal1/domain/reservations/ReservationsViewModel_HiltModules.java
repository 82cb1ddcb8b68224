/*
 * Adds ReservationsViewModel to Dagger's map of ViewModel bindings under its qualified class name,
 * and puts the same name into a set of keys. Both strings must be edited together if the class
 * moves or is renamed.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReservationsViewModel_HiltModules {
  private ReservationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.ReservationsViewModel")
    public abstract ViewModel binds(ReservationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.reservations.ReservationsViewModel";
    }
  }
}
