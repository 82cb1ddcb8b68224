/*
 * Builds SendInvoiceViewModel instances from an alerts provider and a repository provider. get()
 * reads both, alerts first, and passes them to newInstance, the only place that calls the
 * constructor.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class SendInvoiceViewModel_Factory implements Factory<SendInvoiceViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public SendInvoiceViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendInvoiceViewModel get() {
    // Each call constructs a distinct view model, so any reuse of instances is left to the caller.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static SendInvoiceViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    // Allocates a new factory on every call, around the two given providers.
    return new SendInvoiceViewModel_Factory(alertsProvider, repositoryProvider);
  }

  public static SendInvoiceViewModel newInstance(AlertsData alerts, Repository repository) {
    return new SendInvoiceViewModel(alerts, repository);
  }
}
