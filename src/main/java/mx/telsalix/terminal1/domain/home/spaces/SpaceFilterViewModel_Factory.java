/*
 * Builds SpaceFilterViewModel instances from alerts and repository providers. get() fetches both,
 * alerts first, and passes them to newInstance, which holds the only constructor call.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class SpaceFilterViewModel_Factory implements Factory<SpaceFilterViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public SpaceFilterViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpaceFilterViewModel get() {
    // Each call queries both providers again and returns a new view model.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static SpaceFilterViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    // Each call returns a new factory bound to the given providers.
    return new SpaceFilterViewModel_Factory(alertsProvider, repositoryProvider);
  }

  public static SpaceFilterViewModel newInstance(AlertsData alerts, Repository repository) {
    return new SpaceFilterViewModel(alerts, repository);
  }
}
