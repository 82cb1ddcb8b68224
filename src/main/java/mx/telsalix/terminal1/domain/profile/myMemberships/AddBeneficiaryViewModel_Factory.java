/*
 * Produces AddBeneficiaryViewModel objects from an alerts provider and a repository provider.
 * get() reads one value from each, alerts first, and passes both to newInstance, which calls the
 * view model constructor. create() and the public constructor build the factory in the same way.
 */
package mx.telsalix.terminal1.domain.profile.myMemberships;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class AddBeneficiaryViewModel_Factory implements Factory<AddBeneficiaryViewModel> {
    private final Provider<AlertsData> alertsProvider;

    private final Provider<Repository> repositoryProvider;

    public AddBeneficiaryViewModel_Factory(Provider<AlertsData> alertsProvider,
            Provider<Repository> repositoryProvider) {
        this.alertsProvider = alertsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AddBeneficiaryViewModel get() {
        return newInstance(alertsProvider.get(), repositoryProvider.get());
    }

    public static AddBeneficiaryViewModel_Factory create(Provider<AlertsData> alertsProvider,
            Provider<Repository> repositoryProvider) {
        return new AddBeneficiaryViewModel_Factory(alertsProvider, repositoryProvider);
    }

    public static AddBeneficiaryViewModel newInstance(AlertsData alerts, Repository repository) {
        // No analytics manager or collaborator manager is passed here, unlike
        // MyMembershipsViewModel_Factory in this package.
        return new AddBeneficiaryViewModel(alerts, repository);
    }
}
