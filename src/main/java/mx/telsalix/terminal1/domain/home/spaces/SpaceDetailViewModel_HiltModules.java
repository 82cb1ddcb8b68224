/*
 * Defines two Dagger modules for SpaceDetailViewModel. An abstract one binds the instance into a
 * String-keyed ViewModel map, and a static one adds the identical key string to a String set.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpaceDetailViewModel_HiltModules {
  private SpaceDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger rejects two map contributions under one key, so this literal must differ from every
     * other view model's key.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel")
    public abstract ViewModel binds(SpaceDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel";
    }
  }
}
