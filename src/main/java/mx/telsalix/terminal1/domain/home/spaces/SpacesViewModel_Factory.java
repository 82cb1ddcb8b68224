/*
 * Builds SpacesViewModel objects from three providers stored at construction. get draws one value
 * from each provider and hands them to newInstance, which passes them to the constructor in
 * alerts, analytics, repository order. create is a static shortcut for the constructor.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class SpacesViewModel_Factory implements Factory<SpacesViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public SpacesViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider, Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpacesViewModel get() {
    // Every call queries all three providers again, so whether two view models share a dependency
    // depends on how those providers are scoped, not on this factory.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static SpacesViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider, Provider<Repository> repositoryProvider) {
    return new SpacesViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  public static SpacesViewModel newInstance(AlertsData alerts, AnalyticsManager firebaseAnalytics,
      Repository repository) {
    return new SpacesViewModel(alerts, firebaseAnalytics, repository);
  }
}
