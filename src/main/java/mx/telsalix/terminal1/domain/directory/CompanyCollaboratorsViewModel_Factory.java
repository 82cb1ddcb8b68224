/*
 * Builds CompanyCollaboratorsViewModel objects for Dagger: the factory holds Providers for alerts
 * data and the repository, and get() resolves both and passes them to the static newInstance,
 * which calls the constructor.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class CompanyCollaboratorsViewModel_Factory implements Factory<CompanyCollaboratorsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public CompanyCollaboratorsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompanyCollaboratorsViewModel get() {
    // Alerts come first, then the repository, to match the constructor; each call gives a new view
    // model.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static CompanyCollaboratorsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new CompanyCollaboratorsViewModel_Factory(alertsProvider, repositoryProvider);
  }

  public static CompanyCollaboratorsViewModel newInstance(AlertsData alertsData,
      Repository repository) {
    return new CompanyCollaboratorsViewModel(alertsData, repository);
  }
}
