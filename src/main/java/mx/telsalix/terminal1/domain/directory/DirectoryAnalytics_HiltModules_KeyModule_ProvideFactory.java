/*
 * Wraps KeyModule.provide for DirectoryAnalytics as a stateless Dagger Factory of String; create
 * always returns one shared instance, and provide rejects a null key.
 */
package mx.telsalix.terminal1.domain.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DirectoryAnalytics_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DirectoryAnalytics_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DirectoryAnalytics_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only on first create call, so the instance is built once.
   */
  private static final class InstanceHolder {
    private static final DirectoryAnalytics_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectoryAnalytics_HiltModules_KeyModule_ProvideFactory();
  }
}
