/*
 * Turns MyDayPassDetailViewModel_HiltModules.KeyModule.provide into a Factory<String>. One shared,
 * stateless instance is handed out through a holder class, and get() and the static provide() both
 * return the null-checked class-name key.
 */
package mx.telsalix.terminal1.domain.home.plans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDayPassDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyDayPassDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays creating INSTANCE until first use, and the JVM runs that
    // initialization once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result. The module returns a non-null literal, so
    // the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(MyDayPassDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyDayPassDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDayPassDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
