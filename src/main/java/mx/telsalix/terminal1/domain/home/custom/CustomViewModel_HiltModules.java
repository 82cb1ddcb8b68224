/*
 * Adds CustomViewModel to the injector's ViewModel map, keyed by its fully qualified name, and
 * adds that name to a string set. The private outer constructor keeps the holder class from being
 * instantiated.
 */
package mx.telsalix.terminal1.domain.home.custom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomViewModel_HiltModules {
  private CustomViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.custom.CustomViewModel")
    public abstract ViewModel binds(CustomViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the StringKey on BindsModule.binds, because the two
      // registrations refer to the class only through this text.
      return "mx.telsalix.terminal1.domain.home.custom.CustomViewModel";
    }
  }
}
