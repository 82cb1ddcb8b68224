/*
 * Builds SignupViewModel objects for injection from four providers: alerts, analytics,
 * collaborator manager and repository. create() stores the providers, get() resolves them, and
 * newInstance() is the only place that calls the constructor.
 */
package mx.telsalix.terminal1.domain.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public SignupViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignupViewModel get() {
    // Every provider is queried on each call and a new SignupViewModel is returned. Repeated calls
    // therefore give distinct view models, while the sharing of their dependencies depends on how
    // those providers are bound.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static SignupViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new SignupViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Positional arguments must line up with SignupViewModel's constructor: alerts, analytics,
   * collaborator manager, repository. Changing that constructor requires changing this call and
   * get() together.
   */
  public static SignupViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, CollaboratorManager collaboratorManager,
      Repository repository) {
    return new SignupViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
