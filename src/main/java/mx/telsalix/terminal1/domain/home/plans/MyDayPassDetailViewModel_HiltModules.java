/*
 * Binds MyDayPassDetailViewModel into the injector's ViewModel map under its fully qualified class
 * name and adds the same name to a string set. Both nested modules live in a class that cannot be
 * instantiated because its constructor is private.
 */
package mx.telsalix.terminal1.domain.home.plans;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyDayPassDetailViewModel_HiltModules {
  private MyDayPassDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel")
    public abstract ViewModel binds(MyDayPassDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel";
    }
  }
}
