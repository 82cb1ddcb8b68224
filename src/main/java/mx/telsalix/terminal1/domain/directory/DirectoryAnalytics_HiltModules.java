/*
 * Registers DirectoryAnalytics with Hilt as a ViewModel: BindsModule maps it under its fully
 * qualified class name into a map of ViewModel, and KeyModule adds the same name to a set of
 * strings.
 */
package mx.telsalix.terminal1.domain.directory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DirectoryAnalytics_HiltModules {
  private DirectoryAnalytics_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.directory.DirectoryAnalytics")
    public abstract ViewModel binds(DirectoryAnalytics vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.directory.DirectoryAnalytics";
    }
  }
}
