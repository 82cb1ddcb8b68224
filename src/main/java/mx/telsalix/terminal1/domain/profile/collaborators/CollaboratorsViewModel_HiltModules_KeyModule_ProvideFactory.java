/*
 * Supplies the CollaboratorsViewModel key string to Dagger through one shared factory object. Both
 * get and provide return KeyModule.provide's value after a null check.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method would throw a NullPointerException here rather than reach
    // the caller.
    return Preconditions.checkNotNullFromProvides(CollaboratorsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when the holder class first loads, on the first create() call, and shared by all
     * later calls.
     */
    private static final CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
