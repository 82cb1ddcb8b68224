/*
 * Builds ProfileViewModel objects for injection from four providers: alerts, analytics,
 * collaborator manager and repository. create() bundles the providers into a factory, get()
 * resolves them, and newInstance() is the one place that invokes the constructor.
 */
package mx.telsalix.terminal1.domain.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public ProfileViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each invocation pulls a fresh value from every provider and constructs a new
    // ProfileViewModel. The factory holds only providers, never a built view model.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new ProfileViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Parameters are passed by position in the constructor's order: alerts, analytics, collaborator
   * manager, repository. Both this call and get() must track any change to that constructor.
   */
  public static ProfileViewModel newInstance(AlertsData alerts, AnalyticsManager firebaseAnalytics,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new ProfileViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
