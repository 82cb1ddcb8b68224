/*
 * Builds NotificationsViewModel instances for Dagger. The factory keeps one provider per
 * constructor dependency. get() asks each provider for a value and hands both to newInstance,
 * which calls the constructor with the arguments in the same order.
 */
package mx.telsalix.terminal1.domain.profile.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public NotificationsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Nothing is cached here, so each call produces a new view model from whatever the two
    // providers return at that moment.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new NotificationsViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * Takes plain values rather than providers, for callers that already hold both dependencies.
   */
  public static NotificationsViewModel newInstance(AlertsData alerts, Repository repository) {
    return new NotificationsViewModel(alerts, repository);
  }
}
