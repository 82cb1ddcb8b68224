/*
 * Builds PaymentDetailViewModel instances for Dagger, fetching one AlertsData and one Repository
 * from the stored providers for each view model.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class PaymentDetailViewModel_Factory implements Factory<PaymentDetailViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public PaymentDetailViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentDetailViewModel get() {
    // The providers are asked here, on each call, not in the constructor, so no dependency is
    // fetched until a view model is needed.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static PaymentDetailViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    // Gives the same result as the constructor; it takes providers, while newInstance() takes the
    // values themselves.
    return new PaymentDetailViewModel_Factory(alertsProvider, repositoryProvider);
  }

  public static PaymentDetailViewModel newInstance(AlertsData alerts, Repository repository) {
    return new PaymentDetailViewModel(alerts, repository);
  }
}
