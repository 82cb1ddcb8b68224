/*
 * Registers EditCollaboratorViewModel with Hilt under its fully qualified class name. BindsModule
 * places the instance into a string-keyed ViewModel map, and KeyModule adds the identical name to
 * a string set, so the two entries describe one view model.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditCollaboratorViewModel_HiltModules {
  private EditCollaboratorViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This string must match KeyModule.provide exactly, so that the map and set entries point at
     * the same class.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel")
    public abstract ViewModel binds(EditCollaboratorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel";
    }
  }
}
