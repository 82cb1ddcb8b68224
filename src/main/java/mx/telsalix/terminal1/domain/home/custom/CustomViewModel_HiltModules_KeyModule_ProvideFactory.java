/*
 * Wraps CustomViewModel_HiltModules.KeyModule.provide as a Factory<String>. One stateless instance
 * is shared through a holder class, and both get() and the static provide() return the class-name
 * key after a not-null check.
 */
package mx.telsalix.terminal1.domain.home.custom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access under the JVM's class-initialization rules, so
    // every caller receives the same lazily built instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module method returns null. Here the method returns
    // a string literal, so the check never fires.
    return Preconditions.checkNotNullFromProvides(CustomViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CustomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
