/*
 * Builds ContactScheduleViewModel instances for Dagger. The factory keeps an alerts provider and a
 * repository provider. get() takes one value from each and passes them to newInstance, which
 * invokes the constructor with the arguments in that order.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class ContactScheduleViewModel_Factory implements Factory<ContactScheduleViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public ContactScheduleViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactScheduleViewModel get() {
    // No instance is kept, so each call returns a new view model built from the providers' current
    // values.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static ContactScheduleViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new ContactScheduleViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold an AlertsData and a Repository construct the view model without
   * providers.
   */
  public static ContactScheduleViewModel newInstance(AlertsData alerts, Repository repository) {
    return new ContactScheduleViewModel(alerts, repository);
  }
}
