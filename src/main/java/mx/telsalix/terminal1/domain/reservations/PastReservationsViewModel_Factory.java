/*
 * Builds PastReservationsViewModel instances for Dagger from three providers: alerts, a
 * CollaboratorManager and the repository. get() draws one value from each, in constructor order,
 * and passes them to newInstance, which calls the constructor, so each call returns a new view
 * model. create() wires the factory from providers, while newInstance is for callers holding plain
 * values.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class PastReservationsViewModel_Factory implements Factory<PastReservationsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  /**
   * Supplies the constructor's second argument, between alerts and repository.
   */
  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public PastReservationsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PastReservationsViewModel get() {
    // Argument order mirrors newInstance, and because each type differs, any reordering is caught
    // at compile time.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static PastReservationsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new PastReservationsViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static PastReservationsViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new PastReservationsViewModel(alerts, collaboratorManager, repository);
  }
}
