/*
 * Builds DirectoryAnalytics objects for Dagger from two Providers, an AnalyticsManager and a
 * CollaboratorManager. get() resolves both and passes them to the static newInstance, which calls
 * the constructor, and create builds the factory from the two Providers.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.util.CollaboratorManager;

public final class DirectoryAnalytics_Factory implements Factory<DirectoryAnalytics> {
  /**
   * Holds an AnalyticsManager provider despite its name; it feeds the constructor's first
   * argument.
   */
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  public DirectoryAnalytics_Factory(Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.collaboratorManagerProvider = collaboratorManagerProvider;
  }

  @Override
  public DirectoryAnalytics get() {
    // The analytics manager goes first, then the collaborator manager, matching the constructor,
    // and every call returns a new object.
    return newInstance(firebaseAnalyticsProvider.get(), collaboratorManagerProvider.get());
  }

  public static DirectoryAnalytics_Factory create(
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    return new DirectoryAnalytics_Factory(firebaseAnalyticsProvider, collaboratorManagerProvider);
  }

  public static DirectoryAnalytics newInstance(AnalyticsManager firebaseAnalytics,
      CollaboratorManager collaboratorManager) {
    return new DirectoryAnalytics(firebaseAnalytics, collaboratorManager);
  }
}
