/*
 * Exposes KeyModule.provide as a Dagger Factory of String, and since the factory has no state,
 * create hands back a single shared instance.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyCollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CompanyCollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(CompanyCollaboratorsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CompanyCollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompanyCollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
