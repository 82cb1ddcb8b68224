/*
 * Builds SpeiStatusViewModel objects from a single CollaboratorManager provider. get fetches a
 * value from it and passes it through newInstance to the constructor, and create is a static
 * shortcut for the constructor.
 */
package mx.telsalix.terminal1.domain.home.spaces;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.util.CollaboratorManager;

public final class SpeiStatusViewModel_Factory implements Factory<SpeiStatusViewModel> {
  private final Provider<CollaboratorManager> collaboratorManagerProvider;

  public SpeiStatusViewModel_Factory(Provider<CollaboratorManager> collaboratorManagerProvider) {
    this.collaboratorManagerProvider = collaboratorManagerProvider;
  }

  @Override
  public SpeiStatusViewModel get() {
    // The provider is queried on each call, not once at construction.
    return newInstance(collaboratorManagerProvider.get());
  }

  public static SpeiStatusViewModel_Factory create(
      Provider<CollaboratorManager> collaboratorManagerProvider) {
    return new SpeiStatusViewModel_Factory(collaboratorManagerProvider);
  }

  public static SpeiStatusViewModel newInstance(CollaboratorManager collaboratorManager) {
    return new SpeiStatusViewModel(collaboratorManager);
  }
}
