/*
 * Builds CompanyViewModel objects for injection from three providers: alerts, analytics and
 * repository. get() resolves them and delegates to newInstance(), which holds the only constructor
 * call.
 */
package mx.telsalix.terminal1.domain.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class CompanyViewModel_Factory implements Factory<CompanyViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public CompanyViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompanyViewModel get() {
    // Fetches one value from each provider per call and returns a new CompanyViewModel. The
    // factory keeps no instance.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static CompanyViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    return new CompanyViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  /**
   * The argument order must match the constructor: alerts, analytics, repository. There is no
   * collaborator manager here, unlike the profile and edit-profile factories.
   */
  public static CompanyViewModel newInstance(AlertsData alerts, AnalyticsManager firebaseAnalytics,
      Repository repository) {
    return new CompanyViewModel(alerts, firebaseAnalytics, repository);
  }
}
