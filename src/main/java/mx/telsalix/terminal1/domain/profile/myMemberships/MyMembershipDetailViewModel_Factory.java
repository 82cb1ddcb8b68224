/*
 * Creates MyMembershipDetailViewModel objects from three providers: alerts, collaborator manager
 * and repository. The constructor stores them, and get() resolves each one in that order and
 * passes the values to newInstance. newInstance calls the view model constructor directly.
 * create() gives the same result as the public constructor.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class MyMembershipDetailViewModel_Factory implements Factory<MyMembershipDetailViewModel> {
    private final Provider<AlertsData> alertsProvider;

    /**
     * This factory takes a collaborator manager but no analytics provider, unlike
     * MyMembershipsViewModel_Factory in the same package.
     */
    private final Provider<CollaboratorManager> collaboratorManagerProvider;

    private final Provider<Repository> repositoryProvider;

    public MyMembershipDetailViewModel_Factory(Provider<AlertsData> alertsProvider,
            Provider<CollaboratorManager> collaboratorManagerProvider,
            Provider<Repository> repositoryProvider) {
        this.alertsProvider = alertsProvider;
        this.collaboratorManagerProvider = collaboratorManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MyMembershipDetailViewModel get() {
        // Every get() creates a separate view model object.
        return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
    }

    public static MyMembershipDetailViewModel_Factory create(Provider<AlertsData> alertsProvider,
            Provider<CollaboratorManager> collaboratorManagerProvider,
            Provider<Repository> repositoryProvider) {
        return new MyMembershipDetailViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
    }

    public static MyMembershipDetailViewModel newInstance(AlertsData alerts,
            CollaboratorManager collaboratorManager, Repository repository) {
        return new MyMembershipDetailViewModel(alerts, collaboratorManager, repository);
    }
}
