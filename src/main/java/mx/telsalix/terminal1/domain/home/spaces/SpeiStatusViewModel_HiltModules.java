/*
 * Registers SpeiStatusViewModel with Dagger under one string key, which is its fully qualified
 * class name.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpeiStatusViewModel_HiltModules {
  private SpeiStatusViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Adds the key to a multibound set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Puts the injected SpeiStatusViewModel into a ViewModel map under the same key, so the two
     * strings must match for a lookup by key to find this entry.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel")
    public abstract ViewModel binds(SpeiStatusViewModel vm);
  }
}
