/*
 * Adapts AssignPassesViewModel_HiltModules.KeyModule.provide into a Factory<String>. It hands out
 * one shared instance from a nested holder, and both get() and the static provide() return the
 * checked class-name string.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignPassesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AssignPassesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom delays creating INSTANCE until create() first reads it, and the JVM makes
    // that single initialization thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null precondition would throw if the module returned null, but the module returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(AssignPassesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AssignPassesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssignPassesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
