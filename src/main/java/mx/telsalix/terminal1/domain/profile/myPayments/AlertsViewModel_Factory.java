/*
 * Builds AlertsViewModel instances for Dagger by taking one AlertsData from the stored provider on
 * each get() call. The static create() and newInstance() build the factory or the view model
 * without needing a factory instance.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.util.AlertsData;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<AlertsData> alertsDataProvider;

  public AlertsViewModel_Factory(Provider<AlertsData> alertsDataProvider) {
    this.alertsDataProvider = alertsDataProvider;
  }

  @Override
  public AlertsViewModel get() {
    return newInstance(alertsDataProvider.get());
  }

  public static AlertsViewModel_Factory create(Provider<AlertsData> alertsDataProvider) {
    return new AlertsViewModel_Factory(alertsDataProvider);
  }

  public static AlertsViewModel newInstance(AlertsData alertsData) {
    return new AlertsViewModel(alertsData);
  }
}
