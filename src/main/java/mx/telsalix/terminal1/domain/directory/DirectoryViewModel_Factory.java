/*
 * Builds DirectoryViewModel objects for Dagger: the factory stores Providers for alerts data and
 * the repository, and get() resolves each once and hands them to the static newInstance, which
 * calls the constructor.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class DirectoryViewModel_Factory implements Factory<DirectoryViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public DirectoryViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DirectoryViewModel get() {
    // Argument order (alerts, repository) follows the constructor; no result is cached.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static DirectoryViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new DirectoryViewModel_Factory(alertsProvider, repositoryProvider);
  }

  public static DirectoryViewModel newInstance(AlertsData alertsData, Repository repository) {
    return new DirectoryViewModel(alertsData, repository);
  }
}
