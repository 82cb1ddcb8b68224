/*
 * Registers PaymentMethodsViewModel with Dagger under its fully qualified class name. BindsModule
 * puts the instance into a String-keyed ViewModel map, and KeyModule adds the same name to a
 * String set.
 */
package mx.telsalix.terminal1.domain.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodsViewModel_HiltModules {
  private PaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel")
    public abstract ViewModel binds(PaymentMethodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey in BindsModule exactly, or the set entry and map key will
      // refer to different names.
      return "mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel";
    }
  }
}
