/*
 * Creates MyDayPassDetailViewModel instances for the injector. The three providers for alerts, the
 * collaborator manager and the repository are fixed at construction. Each get() resolves all three
 * and forwards them through newInstance to the view model constructor. create() and newInstance
 * are static: the first packages providers into a factory, and the second builds a view model from
 * objects the caller already has.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class MyDayPassDetailViewModel_Factory implements Factory<MyDayPassDetailViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public MyDayPassDetailViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyDayPassDetailViewModel get() {
    // Resolution follows constructor order. Because providers are queried anew each time, repeated
    // get() calls produce distinct view models that may or may not share dependencies, depending
    // on provider scope.
    return newInstance(alertsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static MyDayPassDetailViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new MyDayPassDetailViewModel_Factory(alertsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static MyDayPassDetailViewModel newInstance(AlertsData alerts,
      CollaboratorManager collaboratorManager, Repository repository) {
    // No null checks are applied, so arguments go directly to the constructor.
    return new MyDayPassDetailViewModel(alerts, collaboratorManager, repository);
  }
}
