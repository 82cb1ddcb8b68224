/*
 * Contributes SendInvoiceViewModel to two Dagger multibindings. It goes into a ViewModel map under
 * its class-name key, and a String set holds that same key; the two literals match.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendInvoiceViewModel_HiltModules {
  private SendInvoiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel")
    public abstract ViewModel binds(SendInvoiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel";
    }
  }
}
