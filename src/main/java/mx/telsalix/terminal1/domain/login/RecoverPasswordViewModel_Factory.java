/*
 * Builds RecoverPasswordViewModel objects for injection from two providers, one for alerts and one
 * for the repository, using the same create/get/newInstance path as the other view model
 * factories.
 */
package mx.telsalix.terminal1.domain.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class RecoverPasswordViewModel_Factory implements Factory<RecoverPasswordViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public RecoverPasswordViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoverPasswordViewModel get() {
    // Resolves both providers on each call and constructs a new view model. No instance is kept
    // between calls.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static RecoverPasswordViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new RecoverPasswordViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * This is the single constructor call used by get(). Arguments follow the constructor order:
   * alerts, then repository.
   */
  public static RecoverPasswordViewModel newInstance(AlertsData alerts, Repository repository) {
    return new RecoverPasswordViewModel(alerts, repository);
  }
}
