package mx.telsalix.terminal1;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp application. With Hilt's Gradle plugin the bytecode step makes
 * it the superclass; here Terminal1Application extends it in source. The root component is built
 * lazily, on the first generatedComponent() call.
 */
public abstract class Hilt_Terminal1Application extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTerminal1Application_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Terminal1Application.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Injects the application before the subclass's onCreate body runs.
   */
  @CallSuper
  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // Terminal1Application extends Hilt_Terminal1Application
    ((Terminal1Application_GeneratedInjector) generatedComponent()).injectTerminal1Application(UnsafeCasts.<Terminal1Application>unsafeCast(this));
    super.onCreate();
  }
}
