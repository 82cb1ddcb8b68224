/*
 * Registers InquiryViewModel with Hilt under its fully qualified class name, as a ViewModel map
 * key and as a string set entry.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InquiryViewModel_HiltModules {
  private InquiryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel")
    public abstract ViewModel binds(InquiryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey above, so the set entry and the map key name the same view model.
      return "mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel";
    }
  }
}
