/*
 * Creates SpaceDetailViewModel objects from three providers: alerts, analytics and repository.
 * get() resolves each one per call and passes the results to newInstance, which invokes the
 * constructor in the same order.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class SpaceDetailViewModel_Factory implements Factory<SpaceDetailViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public SpaceDetailViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpaceDetailViewModel get() {
    // Order of lookup is alerts, analytics, repository. A failure in one provider stops the rest,
    // and no view model is returned.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static SpaceDetailViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    // A plain static wrapper around the constructor that caches nothing.
    return new SpaceDetailViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  /**
   * The three parameter types differ, so a reordered constructor fails to compile here rather than
   * mixing up arguments.
   */
  public static SpaceDetailViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, Repository repository) {
    return new SpaceDetailViewModel(alerts, firebaseAnalytics, repository);
  }
}
