/*
 * Holds the Dagger bindings for ReservationSetupViewModel. An abstract module maps its fully
 * qualified name to the instance, and a static module adds that name to a set of strings.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReservationSetupViewModel_HiltModules {
  private ReservationSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel")
    public abstract ViewModel binds(ReservationSetupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey above, or the set would hold an entry with no
      // map value under that key.
      return "mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel";
    }
  }
}
