/*
 * Produces SelectPaymentViewModel objects for Dagger from alerts, Stripe manager and repository
 * providers. get() reads each provider in that order and passes the three values to newInstance,
 * which calls the constructor.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.StripeManager;

public final class SelectPaymentViewModel_Factory implements Factory<SelectPaymentViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public SelectPaymentViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider, Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectPaymentViewModel get() {
    // Builds a new view model on each call. Whether the provider values are shared or fresh
    // depends on how each type is bound.
    return newInstance(alertsProvider.get(), stripeManagerProvider.get(), repositoryProvider.get());
  }

  public static SelectPaymentViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider, Provider<Repository> repositoryProvider) {
    // Has no caching: each call allocates a separate factory around the given providers.
    return new SelectPaymentViewModel_Factory(alertsProvider, stripeManagerProvider, repositoryProvider);
  }

  public static SelectPaymentViewModel newInstance(AlertsData alerts, StripeManager stripeManager,
      Repository repository) {
    return new SelectPaymentViewModel(alerts, stripeManager, repository);
  }
}
