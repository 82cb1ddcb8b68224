/*
 * Wires SelectPaymentViewModel into Dagger multibindings. BindsModule contributes it to a map of
 * ViewModel keyed by its class name, and KeyModule contributes that class name to a set.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectPaymentViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, and its private constructor blocks instances.
   */
  private SelectPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel")
    public abstract ViewModel binds(SelectPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel";
    }
  }
}
