/*
 * Builds SelectGuestsViewModel for Dagger from providers of AlertsData and Repository. The
 * instance made by create() keeps those providers. Each get() reads both and calls newInstance(),
 * which invokes the constructor, so every call produces a separate view model.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class SelectGuestsViewModel_Factory implements Factory<SelectGuestsViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public SelectGuestsViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectGuestsViewModel get() {
    // Alerts is fetched before repository, matching the constructor's parameter order. A scoped
    // provider may return the same object across calls.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static SelectGuestsViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new SelectGuestsViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * Static constructor wrapper for callers that already have both dependencies.
   */
  public static SelectGuestsViewModel newInstance(AlertsData alerts, Repository repository) {
    return new SelectGuestsViewModel(alerts, repository);
  }
}
