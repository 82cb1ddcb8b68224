/*
 * Builds AddCollaboratorViewModel instances for Dagger. The component hands in providers for the
 * alerts data and the repository, and each get() pulls one value from each provider and passes
 * them to the constructor through newInstance.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class AddCollaboratorViewModel_Factory implements Factory<AddCollaboratorViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public AddCollaboratorViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCollaboratorViewModel get() {
    // Both providers are read on every call, alerts first and then repository, so each call yields
    // a new view model.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static AddCollaboratorViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new AddCollaboratorViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * The argument order must match the view model constructor: alerts first, repository second.
   */
  public static AddCollaboratorViewModel newInstance(AlertsData alerts, Repository repository) {
    return new AddCollaboratorViewModel(alerts, repository);
  }
}
