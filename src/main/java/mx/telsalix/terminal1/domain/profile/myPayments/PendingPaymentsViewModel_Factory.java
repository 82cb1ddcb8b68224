/*
 * Builds PendingPaymentsViewModel instances for Dagger from three providers: AlertsData,
 * AnalyticsManager and Repository. Each get() takes one value from each provider and hands them to
 * newInstance(), which calls the constructor in that same order.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class PendingPaymentsViewModel_Factory implements Factory<PendingPaymentsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  /**
   * Supplies the AnalyticsManager passed as the view model's second constructor argument.
   */
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public PendingPaymentsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PendingPaymentsViewModel get() {
    // Providers are read left to right (alerts, analytics, repository), matching the constructor;
    // an exception from any provider stops creation before the constructor runs.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static PendingPaymentsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    return new PendingPaymentsViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  public static PendingPaymentsViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, Repository repository) {
    return new PendingPaymentsViewModel(alerts, firebaseAnalytics, repository);
  }
}
