/*
 * Builds FastReservationViewModel instances for Dagger. Each get() asks the stored AlertsData
 * provider for a value and passes it to newInstance, the one place the constructor is called.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.util.AlertsData;

public final class FastReservationViewModel_Factory implements Factory<FastReservationViewModel> {
  private final Provider<AlertsData> alertsProvider;

  public FastReservationViewModel_Factory(Provider<AlertsData> alertsProvider) {
    this.alertsProvider = alertsProvider;
  }

  @Override
  public FastReservationViewModel get() {
    // The provider is queried on each call, so every get() returns a new view model even if the
    // alerts object is shared.
    return newInstance(alertsProvider.get());
  }

  public static FastReservationViewModel_Factory create(Provider<AlertsData> alertsProvider) {
    return new FastReservationViewModel_Factory(alertsProvider);
  }

  public static FastReservationViewModel newInstance(AlertsData alerts) {
    return new FastReservationViewModel(alerts);
  }
}
