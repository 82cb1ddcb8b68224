/*
 * Builds MyContractsViewModel objects from four providers. The constructor stores the alerts,
 * analytics, collaborator manager and repository providers, and each get() call reads one value
 * from each and passes them to newInstance. create() builds the factory from the same four
 * providers, while newInstance serves callers that already hold the resolved objects.
 */
package mx.telsalix.terminal1.domain.profile.myContracts;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class MyContractsViewModel_Factory implements Factory<MyContractsViewModel> {
    /**
     * The four provider fields are final and read only in get(), so one factory can be asked for
     * many view models.
     */
    private final Provider<AlertsData> alertsProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    private final Provider<CollaboratorManager> collaboratorManagerProvider;

    private final Provider<Repository> repositoryProvider;

    public MyContractsViewModel_Factory(Provider<AlertsData> alertsProvider,
            Provider<AnalyticsManager> analyticsProvider,
            Provider<CollaboratorManager> collaboratorManagerProvider,
            Provider<Repository> repositoryProvider) {
        this.alertsProvider = alertsProvider;
        this.analyticsProvider = analyticsProvider;
        this.collaboratorManagerProvider = collaboratorManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MyContractsViewModel get() {
        return newInstance(alertsProvider.get(), analyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
    }

    public static MyContractsViewModel_Factory create(Provider<AlertsData> alertsProvider,
            Provider<AnalyticsManager> analyticsProvider,
            Provider<CollaboratorManager> collaboratorManagerProvider,
            Provider<Repository> repositoryProvider) {
        return new MyContractsViewModel_Factory(alertsProvider, analyticsProvider, collaboratorManagerProvider, repositoryProvider);
    }

    public static MyContractsViewModel newInstance(AlertsData alerts, AnalyticsManager analytics,
            CollaboratorManager collaboratorManager, Repository repository) {
        // Passes the four values straight through in the order they arrive, with no null checks at
        // this point.
        return new MyContractsViewModel(alerts, analytics, collaboratorManager, repository);
    }
}
