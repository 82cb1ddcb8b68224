/*
 * Registers DayPassCheckoutViewModel under its fully qualified name in two places. BindsModule
 * adds the instance to a string-keyed ViewModel map, and KeyModule contributes the same name to a
 * string set. The outer class has a private constructor and only holds the modules.
 */
package mx.telsalix.terminal1.domain.home.plans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayPassCheckoutViewModel_HiltModules {
  private DayPassCheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel")
    public abstract ViewModel binds(DayPassCheckoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This returns the same literal as the StringKey on binds above. The two must change
      // together if the class is renamed.
      return "mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel";
    }
  }
}
