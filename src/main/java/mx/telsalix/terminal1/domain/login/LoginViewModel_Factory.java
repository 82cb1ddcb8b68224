/*
 * Builds LoginViewModel objects for dependency injection by holding one Provider for each
 * constructor dependency. create() wraps four providers into a factory. get() pulls a value from
 * each provider and hands them to newInstance(), which calls the constructor, so the argument
 * order lives in one place.
 */
package mx.telsalix.terminal1.domain.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public LoginViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call asks all four providers again and builds a new LoginViewModel, so the factory
    // caches nothing. Whether the dependencies themselves are shared depends on how their
    // providers are bound.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new LoginViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Arguments go to the constructor by position in this order: alerts, analytics, collaborator
   * manager, repository. If the constructor's parameters are reordered, this call and get() must
   * follow.
   */
  public static LoginViewModel newInstance(AlertsData alerts, AnalyticsManager firebaseAnalytics,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new LoginViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
