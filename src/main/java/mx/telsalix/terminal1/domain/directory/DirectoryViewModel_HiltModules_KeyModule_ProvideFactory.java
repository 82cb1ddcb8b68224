/*
 * Exposes KeyModule.provide for DirectoryViewModel as a stateless Dagger Factory of String, and
 * create returns a single shared instance built on first use.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DirectoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(DirectoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DirectoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
