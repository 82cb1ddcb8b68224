/*
 * Declares two Dagger modules for FastReservationViewModel. BindsModule adds the instance to a
 * String-keyed ViewModel map, and KeyModule adds the same key string to a String set.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FastReservationViewModel_HiltModules {
  private FastReservationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key literal is the same string KeyModule returns. Change both together so the map entry
     * and the set entry stay aligned.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel")
    public abstract ViewModel binds(FastReservationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel";
    }
  }
}
