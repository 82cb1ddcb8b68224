/*
 * Supplies AlertsData through Dagger by calling its no-argument constructor; one shared factory
 * returns a new AlertsData on each get().
 */
package mx.telsalix.terminal1.util;

import dagger.internal.Factory;

public final class AlertsData_Factory implements Factory<AlertsData> {
  @Override
  public AlertsData get() {
    return newInstance();
  }

  public static AlertsData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlertsData newInstance() {
    return new AlertsData();
  }

  private static final class InstanceHolder {
    private static final AlertsData_Factory INSTANCE = new AlertsData_Factory();
  }
}
