/*
 * Exposes PlansViewModel in two ways. BindsModule adds it to a ViewModel map keyed by its fully
 * qualified class name, and KeyModule contributes the same name to a string set. The outer class
 * cannot be instantiated because its constructor is private.
 */
package mx.telsalix.terminal1.domain.home.plans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlansViewModel_HiltModules {
  private PlansViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.plans.PlansViewModel")
    public abstract ViewModel binds(PlansViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.plans.PlansViewModel";
    }
  }
}
