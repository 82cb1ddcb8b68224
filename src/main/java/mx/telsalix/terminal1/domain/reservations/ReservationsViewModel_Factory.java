/*
 * Builds ReservationsViewModel for Dagger from a Provider of AnalyticsManager and a Provider of
 * CollaboratorManager. create() only stores the two providers. Each get() pulls one value from
 * each provider and hands both to newInstance(), which calls the constructor, so every get()
 * returns a new view model.
 */
package mx.telsalix.terminal1.domain.reservations;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class ReservationsViewModel_Factory implements Factory<ReservationsViewModel> {
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  public ReservationsViewModel_Factory(
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
  }

  @Override
  public ReservationsViewModel get() {
    // The providers are read in constructor-argument order. Whether each call yields a fresh or a
    // shared dependency is decided by the provider, not by this factory.
    return newInstance(firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get());
  }

  public static ReservationsViewModel_Factory create(
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    return new ReservationsViewModel_Factory(firebaseAnalyticsProvider, collaboratorManagerProvider);
  }

  /**
   * This is the static path for callers that already hold the dependencies; it bypasses the
   * providers entirely.
   */
  public static ReservationsViewModel newInstance(AnalyticsManager firebaseAnalytics,
      CollaboratorManager collaboratorManager) {
    return new ReservationsViewModel(firebaseAnalytics, collaboratorManager);
  }
}
