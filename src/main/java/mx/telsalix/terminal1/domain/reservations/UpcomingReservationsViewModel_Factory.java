/*
 * Builds UpcomingReservationsViewModel for Dagger from three providers: AlertsData,
 * CollaboratorManager and Repository. create() captures the providers without reading them. Each
 * get() resolves all three in constructor order and passes them to newInstance(), which calls the
 * constructor, so every get() returns a new view model.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class UpcomingReservationsViewModel_Factory implements Factory<UpcomingReservationsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public UpcomingReservationsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpcomingReservationsViewModel get() {
    // Every call resolves all three dependencies again. Whether they are shared between view
    // models depends on how each provider is scoped.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static UpcomingReservationsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new UpcomingReservationsViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * The argument order here must match the UpcomingReservationsViewModel constructor: alerts, then
   * collaboratorManager, then repository.
   */
  public static UpcomingReservationsViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new UpcomingReservationsViewModel(alerts, collaboratorManager, repository);
  }
}
