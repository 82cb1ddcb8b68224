/*
 * Registers ContactScheduleViewModel with Hilt using two modules. BindsModule binds the injected
 * view model into a ViewModel map keyed by its fully qualified class name. KeyModule contributes
 * the same name to a string set.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactScheduleViewModel_HiltModules {
  private ContactScheduleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel")
    public abstract ViewModel binds(ContactScheduleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey value in BindsModule exactly, because both refer to one view
      // model.
      return "mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel";
    }
  }
}
