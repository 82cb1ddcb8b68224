/*
 * Registers AllianceViewModel with Hilt through two Dagger modules: BindsModule puts it into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package mx.telsalix.terminal1.domain.directory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllianceViewModel_HiltModules {
  private AllianceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.directory.AllianceViewModel")
    public abstract ViewModel binds(AllianceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so changing one without the other leaves the
      // set and map keys out of step.
      return "mx.telsalix.terminal1.domain.directory.AllianceViewModel";
    }
  }
}
