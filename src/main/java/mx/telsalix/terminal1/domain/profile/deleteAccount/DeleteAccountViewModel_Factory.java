/*
 * Builds DeleteAccountViewModel instances for Dagger from four providers: alerts data, an
 * AnalyticsManager, a CollaboratorManager and the repository. The constructor stores the
 * providers. get() resolves each provider in that order and passes the values to newInstance,
 * which calls the view model constructor. The static create() builds the factory, and newInstance
 * can also be used directly with values already in hand.
 */
package mx.telsalix.terminal1.domain.profile.deleteAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public DeleteAccountViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Each call constructs a fresh view model, querying the four providers once each, from left to
    // right.
    return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new DeleteAccountViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * The arguments go to the constructor unchanged and in the same order, so a change to that
   * constructor's signature must be mirrored here and in get().
   */
  public static DeleteAccountViewModel newInstance(AlertsData alerts,
      AnalyticsManager firebaseAnalytics, CollaboratorManager collaboratorManager,
      Repository repository) {
    return new DeleteAccountViewModel(alerts, firebaseAnalytics, collaboratorManager, repository);
  }
}
