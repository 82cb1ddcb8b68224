/*
 * Hands out the MyMembershipDetailViewModel key string as a Factory<String>. get() delegates to
 * the static provide(), which calls KeyModule.provide() and checks the result for null.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyMembershipDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * The factory has no state, so one instance from InstanceHolder serves every caller.
     */
    public static MyMembershipDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MyMembershipDetailViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final MyMembershipDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyMembershipDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
