/*
 * Builds GoogleCalendarManager for Dagger from a Provider of AlertsData. create() stores the
 * provider, and each get() reads it and constructs a new manager.
 */
package mx.telsalix.terminal1.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleCalendarManager_Factory implements Factory<GoogleCalendarManager> {
  private final Provider<AlertsData> alertsProvider;

  public GoogleCalendarManager_Factory(Provider<AlertsData> alertsProvider) {
    this.alertsProvider = alertsProvider;
  }

  @Override
  public GoogleCalendarManager get() {
    // AlertsData is resolved at call time, so its scope decides whether managers share one
    // instance.
    return newInstance(alertsProvider.get());
  }

  public static GoogleCalendarManager_Factory create(Provider<AlertsData> alertsProvider) {
    return new GoogleCalendarManager_Factory(alertsProvider);
  }

  public static GoogleCalendarManager newInstance(AlertsData alerts) {
    return new GoogleCalendarManager(alerts);
  }
}
