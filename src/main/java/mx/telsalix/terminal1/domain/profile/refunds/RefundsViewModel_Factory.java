/*
 * Builds RefundsViewModel instances for Dagger from three providers: alerts, an AnalyticsManager
 * held under the name firebaseAnalyticsProvider, and the repository. get() pulls one value from
 * each and passes them through newInstance to the constructor, so every call makes a new view
 * model.
 */
package mx.telsalix.terminal1.domain.profile.refunds;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class RefundsViewModel_Factory implements Factory<RefundsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  /**
   * Typed as AnalyticsManager despite its name; it feeds the constructor's second argument.
   */
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public RefundsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefundsViewModel get() {
    // The arguments are positional, but their types all differ, so a wrong order fails to compile
    // rather than routing a value to the wrong parameter.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static RefundsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    return new RefundsViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  public static RefundsViewModel newInstance(AlertsData alerts, AnalyticsManager firebaseAnalytics,
      Repository repository) {
    return new RefundsViewModel(alerts, firebaseAnalytics, repository);
  }
}
