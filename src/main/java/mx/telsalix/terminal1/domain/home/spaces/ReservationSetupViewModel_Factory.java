/*
 * Builds ReservationSetupViewModel instances from four providers: alerts, analytics, collaborator
 * manager and repository. get() resolves each provider once per call and passes the values to
 * newInstance, the single constructor call site.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class ReservationSetupViewModel_Factory implements Factory<ReservationSetupViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public ReservationSetupViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReservationSetupViewModel get() {
    // Values are fetched in this order: alerts, analytics, collaborator manager, repository. An
    // exception from an earlier provider means the later ones are never asked.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static ReservationSetupViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    // Equivalent to calling the public constructor. Nothing is cached, so each call makes a
    // separate factory.
    return new ReservationSetupViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * The parameter types are all distinct, so any change to the constructor's order fails to
   * compile here instead of swapping values.
   */
  public static ReservationSetupViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, CollaboratorManager collaboratorManager,
      Repository repository) {
    return new ReservationSetupViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
