/*
 * Builds InvitationsViewModel objects from four providers stored at construction. get draws one
 * value from each and passes them to newInstance in alerts, analytics, collaborator manager,
 * repository order, which is the order the constructor takes. create is a static shortcut for the
 * constructor.
 */
package mx.telsalix.terminal1.domain.invitations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class InvitationsViewModel_Factory implements Factory<InvitationsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public InvitationsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.analyticsProvider = analyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InvitationsViewModel get() {
    // Each call queries all four providers again, so whether view models share a dependency
    // depends on how those providers are scoped.
    return newInstance(alertsProvider.get(), analyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static InvitationsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    // Stores the providers without querying them, so nothing is fetched until get runs.
    return new InvitationsViewModel_Factory(alertsProvider, analyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Lets a caller build the view model from ready values without going through providers.
   */
  public static InvitationsViewModel newInstance(AlertsData alerts, AnalyticsManager analytics,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new InvitationsViewModel(alerts, analytics, collaboratorManager, repository);
  }
}
