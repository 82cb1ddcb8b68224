/*
 * Registers AddCollaboratorViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the instance into a string-keyed ViewModel map, and KeyModule adds the same name to a
 * string set, so the two entries describe one view model.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddCollaboratorViewModel_HiltModules {
  private AddCollaboratorViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide character for character, so
     * that the set entry and the map entry name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel")
    public abstract ViewModel binds(AddCollaboratorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel";
    }
  }
}
