/*
 * Supplies StripeManager through Dagger by calling its no-argument constructor; one shared factory
 * instance returns a new StripeManager on each get().
 */
package mx.telsalix.terminal1.util;

import dagger.internal.Factory;

public final class StripeManager_Factory implements Factory<StripeManager> {
  @Override
  public StripeManager get() {
    return newInstance();
  }

  public static StripeManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StripeManager newInstance() {
    return new StripeManager();
  }

  private static final class InstanceHolder {
    private static final StripeManager_Factory INSTANCE = new StripeManager_Factory();
  }
}
