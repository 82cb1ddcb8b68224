/*
 * Lists AddBeneficiaryViewModel in two multibindings under the string key of its fully qualified
 * class name. BindsModule puts the view model into a map of ViewModel entries, and KeyModule adds
 * the key alone to a set of strings. Both modules are static nested classes with private
 * constructors, and the outer class only groups them.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddBeneficiaryViewModel_HiltModules {
    private AddBeneficiaryViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel")
        public abstract ViewModel binds(AddBeneficiaryViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel";
        }
    }
}
