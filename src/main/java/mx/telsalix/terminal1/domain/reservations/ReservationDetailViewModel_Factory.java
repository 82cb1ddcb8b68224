/*
 * Builds ReservationDetailViewModel instances for Dagger from four providers: alerts, an
 * AnalyticsManager stored under the name firebaseAnalyticsProvider, a CollaboratorManager, and the
 * repository. Each get() takes one value from every provider, in constructor order, and routes
 * them through newInstance, so every call produces a new view model. create() wires the factory
 * from providers, while newInstance serves callers that already hold the four values.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class ReservationDetailViewModel_Factory implements Factory<ReservationDetailViewModel> {
  private final Provider<AlertsData> alertsProvider;

  /**
   * Typed AnalyticsManager despite the name; it supplies the constructor's second argument.
   */
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public ReservationDetailViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReservationDetailViewModel get() {
    // The four arguments have distinct types, so putting them in the wrong order fails to compile
    // instead of passing a value to the wrong parameter.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static ReservationDetailViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new ReservationDetailViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static ReservationDetailViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, CollaboratorManager collaboratorManager,
      Repository repository) {
    return new ReservationDetailViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
