/*
 * Builds NewInvitationViewModel objects from three providers stored at construction. get draws one
 * value from each and passes them to newInstance in alerts, collaborator manager, repository
 * order, matching the constructor.
 */
package mx.telsalix.terminal1.domain.invitations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class NewInvitationViewModel_Factory implements Factory<NewInvitationViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public NewInvitationViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewInvitationViewModel get() {
    // Every call queries all three providers again, so each view model gets whatever those
    // providers return at that moment.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static NewInvitationViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    // Stores the providers without querying them, so nothing is fetched until get runs.
    return new NewInvitationViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Builds the view model from ready values with no providers involved.
   */
  public static NewInvitationViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new NewInvitationViewModel(alerts, collaboratorManager, repository);
  }
}
