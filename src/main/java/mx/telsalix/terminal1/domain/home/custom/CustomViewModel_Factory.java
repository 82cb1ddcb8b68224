/*
 * Creates CustomViewModel instances from three injected dependencies. The constructor only stores
 * the providers. Each get() resolves alerts, the collaborator manager and the repository through
 * them and forwards the values to newInstance. The static create() and newInstance methods give
 * the same two paths as the other view model factories: one wraps providers, and the other builds
 * from ready values.
 */
package mx.telsalix.terminal1.domain.home.custom;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class CustomViewModel_Factory implements Factory<CustomViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public CustomViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CustomViewModel get() {
    // The provider order here must match the parameter order of newInstance and of the
    // CustomViewModel constructor. Every invocation of get() yields a new view model.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static CustomViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new CustomViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static CustomViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    // No checks are done here, so whatever values the caller passes, including null, go straight
    // to the constructor.
    return new CustomViewModel(alerts, collaboratorManager, repository);
  }
}
