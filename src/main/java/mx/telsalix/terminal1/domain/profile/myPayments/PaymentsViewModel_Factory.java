/*
 * Builds PaymentsViewModel instances for Dagger from an AlertsData provider and a Repository
 * provider, both fixed when the factory is made.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class PaymentsViewModel_Factory implements Factory<PaymentsViewModel> {
  /**
   * The field stores a provider rather than a value, so each get() obtains its dependency at the
   * time of the call.
   */
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public PaymentsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentsViewModel get() {
    // Makes one view model per call; this factory caches no instance.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static PaymentsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new PaymentsViewModel_Factory(alertsProvider, repositoryProvider);
  }

  public static PaymentsViewModel newInstance(AlertsData alerts, Repository repository) {
    // Arguments are passed in constructor order: alerts, then repository.
    return new PaymentsViewModel(alerts, repository);
  }
}
