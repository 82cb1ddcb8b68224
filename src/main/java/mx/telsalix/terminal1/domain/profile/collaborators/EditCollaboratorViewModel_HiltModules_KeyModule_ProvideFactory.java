/*
 * Supplies the EditCollaboratorViewModel key string to Dagger through one shared factory object.
 * Both get and provide return KeyModule.provide's value after a null check.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the provided value is null, so a
    // null key never leaves this method.
    return Preconditions.checkNotNullFromProvides(EditCollaboratorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialised lazily when the holder class first loads on create(), then reused by every later
     * call.
     */
    private static final EditCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
