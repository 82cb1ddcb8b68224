/*
 * Supplies CollaboratorManager through Dagger with its no-argument constructor. The factory is one
 * shared, stateless instance, and each get() builds a new manager.
 */
package mx.telsalix.terminal1.util;

import dagger.internal.Factory;

public final class CollaboratorManager_Factory implements Factory<CollaboratorManager> {
  @Override
  public CollaboratorManager get() {
    return newInstance();
  }

  public static CollaboratorManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollaboratorManager newInstance() {
    return new CollaboratorManager();
  }

  private static final class InstanceHolder {
    private static final CollaboratorManager_Factory INSTANCE = new CollaboratorManager_Factory();
  }
}
