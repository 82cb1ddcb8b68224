/*
 * Builds InquiryViewModel instances for Dagger from two providers, one for AlertsData and one for
 * Repository, both held for the factory's lifetime.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class InquiryViewModel_Factory implements Factory<InquiryViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public InquiryViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InquiryViewModel get() {
    // Each call asks both providers again, in constructor order: alerts first, then repository.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static InquiryViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new InquiryViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * Static, so wiring code can build the view model from values it already holds, without a
   * factory instance.
   */
  public static InquiryViewModel newInstance(AlertsData alerts, Repository repository) {
    return new InquiryViewModel(alerts, repository);
  }
}
