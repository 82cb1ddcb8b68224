/*
 * Registers AlertsViewModel with Hilt under one string, its fully qualified class name, which
 * serves both as a map key and as a set entry.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertsViewModel_HiltModules {
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger supplies the AlertsViewModel and only widens its type to ViewModel
     * for the map.
     */
    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel")
    public abstract ViewModel binds(AlertsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel";
    }
  }
}
