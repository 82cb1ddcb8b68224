/*
 * Registers RefundsViewModel with Hilt. BindsModule puts the injected view model into a ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package mx.telsalix.terminal1.domain.profile.refunds;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RefundsViewModel_HiltModules {
  private RefundsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel")
    public abstract ViewModel binds(RefundsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey value in BindsModule.
      return "mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel";
    }
  }
}
