/*
 * Registers DirectoryViewModel with Hilt through two Dagger modules: BindsModule puts it in a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that name to a set of
 * strings.
 */
package mx.telsalix.terminal1.domain.directory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DirectoryViewModel_HiltModules {
  private DirectoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.directory.DirectoryViewModel")
    public abstract ViewModel binds(DirectoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so renaming one requires renaming the other.
      return "mx.telsalix.terminal1.domain.directory.DirectoryViewModel";
    }
  }
}
