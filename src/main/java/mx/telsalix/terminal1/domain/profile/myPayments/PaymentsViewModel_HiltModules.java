/*
 * Registers PaymentsViewModel with Hilt: BindsModule places it in a map of ViewModel and KeyModule
 * adds a string to a set, both using its fully qualified class name.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentsViewModel_HiltModules {
  private PaymentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel")
    public abstract ViewModel binds(PaymentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static and without state, so Dagger can call it without a KeyModule instance.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel";
    }
  }
}
