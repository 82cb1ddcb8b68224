/*
 * Builds EditReservationViewModel instances for Dagger from an alerts provider and a repository
 * provider. get() asks both for a value and routes them through newInstance to the constructor,
 * keeping the same argument order.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class EditReservationViewModel_Factory implements Factory<EditReservationViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public EditReservationViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditReservationViewModel get() {
    // Each call constructs a new view model; the factory itself stores nothing but the two
    // providers.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static EditReservationViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new EditReservationViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * For callers that already have the two dependencies as plain values rather than providers.
   */
  public static EditReservationViewModel newInstance(AlertsData alerts, Repository repository) {
    return new EditReservationViewModel(alerts, repository);
  }
}
