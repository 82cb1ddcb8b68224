/*
 * Supplies the KeyModule class-name string to Dagger through one shared factory object. Both get
 * and provide return KeyModule.provide's value after a null check.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(AddCollaboratorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded on the first create() call, so this single instance is built
     * lazily and then reused.
     */
    private static final AddCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
