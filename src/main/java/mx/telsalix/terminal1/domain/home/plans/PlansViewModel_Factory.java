/*
 * Builds PlansViewModel instances from alerts, the collaborator manager and the repository. The
 * constructor keeps one Provider per dependency. get() resolves them and passes the values to
 * newInstance, which calls the view model constructor. create() produces a factory from providers,
 * and newInstance builds a view model from already resolved objects.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class PlansViewModel_Factory implements Factory<PlansViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public PlansViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlansViewModel get() {
    // Providers are read in the constructor's parameter order on every call, so each invocation
    // returns a new PlansViewModel.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static PlansViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new PlansViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static PlansViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    // The arguments are forwarded without checks, so null values reach the constructor as given.
    return new PlansViewModel(alerts, collaboratorManager, repository);
  }
}
