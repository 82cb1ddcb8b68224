/*
 * Builds PaymentMethodsViewModel objects for injection from four providers: alerts, Stripe
 * manager, analytics and repository. create() stores them, get() resolves each one, and
 * newInstance() calls the constructor with the resolved values.
 */
package mx.telsalix.terminal1.domain.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.StripeManager;

public final class PaymentMethodsViewModel_Factory implements Factory<PaymentMethodsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<Repository> repositoryProvider;

  public PaymentMethodsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsViewModel get() {
    // All four providers are queried on every call and a new PaymentMethodsViewModel is returned.
    // Here the Stripe manager comes second, ahead of analytics.
    return newInstance(alertsProvider.get(), stripeManagerProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
  }

  public static PaymentMethodsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<Repository> repositoryProvider) {
    return new PaymentMethodsViewModel_Factory(alertsProvider, stripeManagerProvider, firebaseAnalyticsProvider, repositoryProvider);
  }

  /**
   * The order is alerts, Stripe manager, analytics, repository. This differs from the other
   * factories in this document, which put analytics second, so copying argument lists between them
   * needs care.
   */
  public static PaymentMethodsViewModel newInstance(AlertsData alerts, StripeManager stripeManager,
      AnalyticsManager firebaseAnalytics, Repository repository) {
    return new PaymentMethodsViewModel(alerts, stripeManager, firebaseAnalytics, repository);
  }
}
