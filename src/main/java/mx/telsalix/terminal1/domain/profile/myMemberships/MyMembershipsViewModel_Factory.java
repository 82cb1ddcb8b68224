/*
 * Supplies MyMembershipsViewModel objects from four providers: alerts, firebaseAnalyticsProvider,
 * collaborator manager and repository. The constructor keeps the providers, and get() reads one
 * value from each in that order and passes the four to newInstance, which calls the view model
 * constructor. create() is a static alias for the constructor, and newInstance lets a caller skip
 * the providers when it already holds the values.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class MyMembershipsViewModel_Factory implements Factory<MyMembershipsViewModel> {
    private final Provider<AlertsData> alertsProvider;

    /**
     * firebaseAnalyticsProvider supplies an AnalyticsManager, the same type that
     * MyContractsViewModel_Factory keeps in analyticsProvider.
     */
    private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

    private final Provider<CollaboratorManager> collaboratorManagerProvider;

    private final Provider<Repository> repositoryProvider;

    public MyMembershipsViewModel_Factory(Provider<AlertsData> alertsProvider,
            Provider<AnalyticsManager> firebaseAnalyticsProvider,
            Provider<CollaboratorManager> collaboratorManagerProvider,
            Provider<Repository> repositoryProvider) {
        this.alertsProvider = alertsProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        this.collaboratorManagerProvider = collaboratorManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MyMembershipsViewModel get() {
        // Nothing is cached between calls: two get() calls ask every provider twice and return two
        // distinct view models.
        return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
    }

    public static MyMembershipsViewModel_Factory create(Provider<AlertsData> alertsProvider,
            Provider<AnalyticsManager> firebaseAnalyticsProvider,
            Provider<CollaboratorManager> collaboratorManagerProvider,
            Provider<Repository> repositoryProvider) {
        return new MyMembershipsViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
    }

    public static MyMembershipsViewModel newInstance(AlertsData alerts,
            AnalyticsManager firebaseAnalytics, CollaboratorManager collaboratorManager,
            Repository repository) {
        return new MyMembershipsViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
    }
}
