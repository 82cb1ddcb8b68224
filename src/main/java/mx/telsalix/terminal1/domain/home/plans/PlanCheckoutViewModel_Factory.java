/*
 * Supplies PlanCheckoutViewModel instances built from alerts, the Stripe manager, the collaborator
 * manager and the repository. The factory stores one Provider for each dependency. On every get()
 * it reads each provider once and calls newInstance, which runs the view model constructor. The
 * static create() wraps a set of providers into a new factory, and newInstance serves code that
 * already holds the four resolved dependencies.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;
import mx.telsalix.terminal1.util.StripeManager;

public final class PlanCheckoutViewModel_Factory implements Factory<PlanCheckoutViewModel> {
  private final Provider<AlertsData> alertsProvider;

  /**
   * This provider feeds the StripeManager argument, the second of four in the constructor call.
   */
  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public PlanCheckoutViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlanCheckoutViewModel get() {
    // The order is alerts, stripe manager, collaborator manager, repository, and it matches
    // newInstance and the constructor. Each call builds a separate PlanCheckoutViewModel with
    // freshly resolved arguments.
    return newInstance(alertsProvider.get(), stripeManagerProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static PlanCheckoutViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    // create() returns a new factory on each call and keeps no shared state.
    return new PlanCheckoutViewModel_Factory(alertsProvider, stripeManagerProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static PlanCheckoutViewModel newInstance(AlertsData alerts, StripeManager stripeManager,
      CollaboratorManager collaboratorManager, Repository repository) {
    // Arguments are passed straight through, with no null checks in this method.
    return new PlanCheckoutViewModel(alerts, stripeManager, collaboratorManager, repository);
  }
}
