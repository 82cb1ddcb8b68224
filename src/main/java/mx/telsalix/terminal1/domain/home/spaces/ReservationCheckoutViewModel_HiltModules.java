/*
 * Registers ReservationCheckoutViewModel with Dagger in two ways. It is a ViewModel value in a map
 * keyed by its class-name string, and that same string is an entry in a set of keys.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReservationCheckoutViewModel_HiltModules {
  private ReservationCheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel")
    public abstract ViewModel binds(ReservationCheckoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel";
    }
  }
}
