/*
 * Builds HomeViewModel objects for dependency injection. Each call to get() asks every stored
 * Provider for a value and hands the three results to newInstance, which calls the view model
 * constructor. create() is the static entry point that wraps the providers, and newInstance builds
 * the object directly when the dependencies are already in hand.
 */
package mx.telsalix.terminal1.domain.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public HomeViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The arguments are fetched as alerts, analytics, repository, matching the constructor order.
    // A fresh provider call happens on every get(), so sharing across view models depends only on
    // how each provider is scoped.
    return newInstance(alertsProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<Repository> repositoryProvider) {
    return new HomeViewModel_Factory(alertsProvider, analyticsProvider, repositoryProvider);
  }

  public static HomeViewModel newInstance(AlertsData alerts, AnalyticsManager analytics,
      Repository repository) {
    return new HomeViewModel(alerts, analytics, repository);
  }
}
