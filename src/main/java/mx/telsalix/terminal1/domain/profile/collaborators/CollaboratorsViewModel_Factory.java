/*
 * Builds CollaboratorsViewModel instances for Dagger from three providers: alerts data, an
 * AnalyticsManager and the repository. Each get() draws one value from each provider, in that
 * order, and hands them to the constructor through newInstance. newInstance can also be called
 * directly with values already in hand.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class CollaboratorsViewModel_Factory implements Factory<CollaboratorsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public CollaboratorsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CollaboratorsViewModel get() {
    // A new view model is built on each call. Whether the three dependencies are shared between
    // calls depends on how their providers are scoped.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static CollaboratorsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    return new CollaboratorsViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  /**
   * The parameter order mirrors the constructor: alerts, analytics, repository.
   */
  public static CollaboratorsViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, Repository repository) {
    return new CollaboratorsViewModel(alerts, firebaseAnalytics, repository);
  }
}
