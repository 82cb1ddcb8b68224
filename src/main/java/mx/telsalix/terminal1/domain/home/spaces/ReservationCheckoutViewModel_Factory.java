/*
 * Creates ReservationCheckoutViewModel objects from five injected providers. The constructor
 * stores them, and get() pulls one value from each and hands them to newInstance, which calls the
 * view-model constructor in the same argument order. create() is a static way to build the factory
 * from those providers.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;
import mx.telsalix.terminal1.util.StripeManager;

public final class ReservationCheckoutViewModel_Factory implements Factory<ReservationCheckoutViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  /**
   * Supplies the third constructor argument, between the Stripe manager and the collaborator
   * manager.
   */
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public ReservationCheckoutViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReservationCheckoutViewModel get() {
    // Providers are read left to right on every call, alerts first and repository last, so each
    // get() yields a new view model. If any provider throws, the later ones are not asked and no
    // view model is built.
    return newInstance(alertsProvider.get(), stripeManagerProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static ReservationCheckoutViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    // Does no caching, so each call wraps the given providers in a separate factory.
    return new ReservationCheckoutViewModel_Factory(alertsProvider, stripeManagerProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Every parameter has a distinct type, so a reordering of the constructor shows up as a compile
   * error here rather than a silent swap of values.
   */
  public static ReservationCheckoutViewModel newInstance(AlertsData alerts,
      StripeManager stripeManager, AnalyticsManager firebaseAnalytics,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new ReservationCheckoutViewModel(alerts, stripeManager, firebaseAnalytics, collaboratorManager, repository);
  }
}
