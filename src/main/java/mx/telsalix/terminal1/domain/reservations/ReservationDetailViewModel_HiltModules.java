/*
 * Registers ReservationDetailViewModel with Dagger in two ways: one module adds it to a map of
 * ViewModel bindings under its fully qualified class name, and the other adds that same name to a
 * set of strings. Both modules use the identical string, so renaming or moving the class means
 * changing both.
 */
package mx.telsalix.terminal1.domain.reservations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReservationDetailViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, since the class only groups the two nested
   * modules.
   */
  private ReservationDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel")
    public abstract ViewModel binds(ReservationDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel";
    }
  }
}
