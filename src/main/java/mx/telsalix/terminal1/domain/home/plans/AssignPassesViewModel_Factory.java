/*
 * Produces AssignPassesViewModel instances by pulling alerts, the collaborator manager and the
 * repository from their providers and passing them to the view model constructor. The factory
 * itself only holds the three providers and has no other state. get() serves the injector,
 * create() assembles the factory from providers, and newInstance builds a view model from values
 * that were already resolved.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class AssignPassesViewModel_Factory implements Factory<AssignPassesViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public AssignPassesViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AssignPassesViewModel get() {
    // The dependencies are resolved in constructor order on every call, and each call returns a
    // separate AssignPassesViewModel.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static AssignPassesViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    // Nothing is cached here; create() makes a new factory each time it is called.
    return new AssignPassesViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static AssignPassesViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new AssignPassesViewModel(alerts, collaboratorManager, repository);
  }
}
