/*
 * Builds AllianceViewModel objects for Dagger from three Providers: alerts data, the collaborator
 * manager and the repository. get() resolves all three and passes them to the static newInstance,
 * which calls the constructor, and create is the static way to build the factory itself.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class AllianceViewModel_Factory implements Factory<AllianceViewModel> {
  /**
   * The three Providers are fixed at construction and are only read in get().
   */
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public AllianceViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AllianceViewModel get() {
    // Arguments go in the constructor's parameter order (alerts, collaborator manager,
    // repository), and each Provider is queried once per call.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static AllianceViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new AllianceViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static AllianceViewModel newInstance(AlertsData alertsData,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new AllianceViewModel(alertsData, collaboratorManager, repository);
  }
}
