/*
 * Builds PhoneContactsViewModel instances for Dagger. The factory keeps providers for alerts and
 * the repository. get() asks each for a value and passes both to newInstance, which calls the
 * constructor with the arguments in that order.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class PhoneContactsViewModel_Factory implements Factory<PhoneContactsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public PhoneContactsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhoneContactsViewModel get() {
    // The factory holds no instance, so each call yields a new view model.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static PhoneContactsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new PhoneContactsViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold an AlertsData and a Repository build the view model directly.
   */
  public static PhoneContactsViewModel newInstance(AlertsData alerts, Repository repository) {
    return new PhoneContactsViewModel(alerts, repository);
  }
}
