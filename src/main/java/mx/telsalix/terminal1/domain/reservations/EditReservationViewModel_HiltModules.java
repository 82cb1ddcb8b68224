/*
 * Registers EditReservationViewModel with Hilt through two Dagger modules. BindsModule places the
 * injected view model in a ViewModel map under its fully qualified class name. KeyModule adds that
 * name to a set of strings.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditReservationViewModel_HiltModules {
  private EditReservationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.EditReservationViewModel")
    public abstract ViewModel binds(EditReservationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string identical to the @StringKey in BindsModule, since both identify the same
      // view model.
      return "mx.telsalix.terminal1.domain.reservations.EditReservationViewModel";
    }
  }
}
