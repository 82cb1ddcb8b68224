/*
 * Assembles DayPassCheckoutViewModel from four dependencies: alerts, the Stripe manager, the
 * collaborator manager and the repository. The constructor stores one Provider for each. get()
 * asks all four providers for values and passes them to newInstance, which invokes the view model
 * constructor. The static create() builds the factory from providers, and newInstance lets code
 * build the view model directly from resolved objects.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;
import mx.telsalix.terminal1.util.StripeManager;

public final class DayPassCheckoutViewModel_Factory implements Factory<DayPassCheckoutViewModel> {
  private final Provider<AlertsData> alertsProvider;

  /**
   * This provider supplies the StripeManager that is handed to the view model as its second
   * constructor argument.
   */
  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public DayPassCheckoutViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DayPassCheckoutViewModel get() {
    // The argument order is alerts, stripe manager, collaborator manager, repository, and it has
    // to line up with newInstance's parameters. Swapping two providers of different types would
    // not compile, but reordering within newInstance could. A new view model comes back on every
    // call.
    return newInstance(alertsProvider.get(), stripeManagerProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static DayPassCheckoutViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new DayPassCheckoutViewModel_Factory(alertsProvider, stripeManagerProvider, collaboratorManagerProvider, repositoryProvider);
  }

  public static DayPassCheckoutViewModel newInstance(AlertsData alerts, StripeManager stripeManager,
      CollaboratorManager collaboratorManager, Repository repository) {
    // Values are forwarded without checks, so null dependencies reach the view model constructor
    // unchanged.
    return new DayPassCheckoutViewModel(alerts, stripeManager, collaboratorManager, repository);
  }
}
