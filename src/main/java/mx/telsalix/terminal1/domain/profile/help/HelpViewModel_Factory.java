/*
 * Turns three providers into HelpViewModel objects. The constructor keeps the alerts, analytics
 * and repository providers. get() asks each provider for a value and hands the three results to
 * newInstance, which calls the HelpViewModel constructor. create() is the static way to build this
 * factory, and newInstance can be used on its own when the dependencies are already at hand.
 */
package mx.telsalix.terminal1.domain.profile.help;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.AnalyticsManager;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
    private final Provider<AlertsData> alertsProvider;

    private final Provider<AnalyticsManager> firebaseAnalyticsProvider;

    private final Provider<Repository> repositoryProvider;

    public HelpViewModel_Factory(Provider<AlertsData> alertsProvider,
            Provider<AnalyticsManager> firebaseAnalyticsProvider,
            Provider<Repository> repositoryProvider) {
        this.alertsProvider = alertsProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HelpViewModel get() {
        // Each call builds a new HelpViewModel, even when the providers hand back shared objects.
        return newInstance(alertsProvider.get(), firebaseAnalyticsProvider.get(), repositoryProvider.get());
    }

    public static HelpViewModel_Factory create(Provider<AlertsData> alertsProvider,
            Provider<AnalyticsManager> firebaseAnalyticsProvider,
            Provider<Repository> repositoryProvider) {
        return new HelpViewModel_Factory(alertsProvider, firebaseAnalyticsProvider, repositoryProvider);
    }

    public static HelpViewModel newInstance(AlertsData alertsData, AnalyticsManager firebaseAnalytics,
            Repository repository) {
        return new HelpViewModel(alertsData, firebaseAnalytics, repository);
    }
}
