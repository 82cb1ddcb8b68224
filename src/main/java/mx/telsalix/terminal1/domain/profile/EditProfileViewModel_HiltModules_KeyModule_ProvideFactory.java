/*
 * Wraps EditProfileViewModel_HiltModules.KeyModule.provide() in a Dagger Factory<String>. Both
 * get() and provide() call it on each request and pass the result through
 * checkNotNullFromProvides, which throws if it is null.
 */
package mx.telsalix.terminal1.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays creating the instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final EditProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
