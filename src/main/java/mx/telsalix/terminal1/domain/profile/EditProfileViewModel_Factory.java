/*
 * Builds EditProfileViewModel objects for injection from four providers: alerts, analytics,
 * collaborator manager and repository. create() packages the providers, get() resolves them on
 * demand, and newInstance() performs the constructor call so that the parameter order is kept in a
 * single spot.
 */
package mx.telsalix.terminal1.domain.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public EditProfileViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each call resolves all four providers and constructs a new EditProfileViewModel. No result
    // is stored, so two calls give two separate view models.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static EditProfileViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new EditProfileViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Arguments are positional and must stay in the constructor's order: alerts, analytics,
   * collaborator manager, repository. Two arguments of different types swapped would fail to
   * compile, but get() and this method must both follow any constructor change.
   */
  public static EditProfileViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, CollaboratorManager collaboratorManager,
      Repository repository) {
    return new EditProfileViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
