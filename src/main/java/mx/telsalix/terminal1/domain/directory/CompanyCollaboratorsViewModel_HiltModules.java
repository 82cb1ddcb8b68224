/*
 * Registers CompanyCollaboratorsViewModel with Hilt through two Dagger modules: BindsModule adds
 * it to a map of ViewModel keyed by its fully qualified class name, and KeyModule contributes that
 * name to a set of strings.
 */
package mx.telsalix.terminal1.domain.directory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CompanyCollaboratorsViewModel_HiltModules {
  private CompanyCollaboratorsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel")
    public abstract ViewModel binds(CompanyCollaboratorsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey text in BindsModule so the set entry and the map key
      // name the same view model.
      return "mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel";
    }
  }
}
