/*
 * Sets two fields of a MainActivity, firebaseAnalytics and stripeManager, from two providers held
 * since construction. injectMembers asks each provider for a value and hands it to a static
 * setter, analytics first. The static setters also work alone when a caller already holds the
 * value and needs no injector instance.
 */
package mx.telsalix.terminal1;

import dagger.MembersInjector;

import javax.inject.Provider;

import mx.telsalix.terminal1.util.StripeManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<StripeManager> stripeManagerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AnalyticsManager> firebaseAnalyticsProvider,
      Provider<StripeManager> stripeManagerProvider) {
    return new MainActivity_MembersInjector(firebaseAnalyticsProvider, stripeManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the provider again rather than reusing an earlier value. If
    // stripeManagerProvider.get() throws, firebaseAnalytics has already been assigned, so the
    // activity is left half injected.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectStripeManager(instance, stripeManagerProvider.get());
  }

  public static void injectFirebaseAnalytics(MainActivity instance,
      AnalyticsManager firebaseAnalytics) {
    // Writes the field directly, so MainActivity's field must stay non-private and visible from
    // this package for this line to compile.
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectStripeManager(MainActivity instance, StripeManager stripeManager) {
    instance.stripeManager = stripeManager;
  }
}
