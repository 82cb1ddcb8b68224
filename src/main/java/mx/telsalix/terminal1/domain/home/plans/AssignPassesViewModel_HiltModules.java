/*
 * Declares the Dagger bindings that expose AssignPassesViewModel. One binding goes into a map of
 * ViewModel instances keyed by class name, and a matching string goes into a set of keys. The
 * enclosing class only groups the two modules.
 */
package mx.telsalix.terminal1.domain.home.plans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AssignPassesViewModel_HiltModules {
  private AssignPassesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel")
    public abstract ViewModel binds(AssignPassesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel";
    }
  }
}
