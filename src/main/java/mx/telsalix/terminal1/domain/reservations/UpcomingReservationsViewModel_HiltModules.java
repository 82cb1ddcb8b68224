/*
 * Registers UpcomingReservationsViewModel with Dagger. It is added as a ViewModel map entry keyed
 * by its qualified class name, and that name is also added to a set of strings. The two literals
 * must be kept identical when the class is renamed or moved.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpcomingReservationsViewModel_HiltModules {
  private UpcomingReservationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel")
    public abstract ViewModel binds(UpcomingReservationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel";
    }
  }
}
