/*
 * Builds StripePaymentViewModel instances for Dagger from four providers: AlertsData,
 * StripeManager, CollaboratorManager and Repository. The constructor keeps the providers, get()
 * takes one value from each per call, and newInstance() passes them on in a fixed order. create()
 * and newInstance() offer the same two steps statically.
 */
package mx.telsalix.terminal1.domain.profile.myPayments;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;
import mx.telsalix.terminal1.util.StripeManager;

public final class StripePaymentViewModel_Factory implements Factory<StripePaymentViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  private final Provider<Repository> repositoryProvider;

  public StripePaymentViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StripePaymentViewModel get() {
    // Providers are read in argument order (alerts, Stripe manager, collaborator manager,
    // repository); if any one throws, the later ones are not asked and no view model is built.
    return newInstance(alertsProvider.get(), stripeManagerProvider.get(), collaboratorManagerProvider.get(), repositoryProvider.get());
  }

  public static StripePaymentViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider,
      Provider<Repository> repositoryProvider) {
    return new StripePaymentViewModel_Factory(alertsProvider, stripeManagerProvider, collaboratorManagerProvider, repositoryProvider);
  }

  /**
   * Static, so callers that already hold all four values can build the view model without a
   * factory.
   */
  public static StripePaymentViewModel newInstance(AlertsData alerts, StripeManager stripeManager,
      CollaboratorManager collaboratorManager, Repository repository) {
    return new StripePaymentViewModel(alerts, stripeManager, collaboratorManager, repository);
  }
}
