/*
 * Builds one Retrofit client and exposes an implementation of every API interface from the
 * connection module. All interfaces share that client, so they share the same base URL and
 * interceptor set: authentication and language headers, user-input error handling, and path
 * logging. As a singleton it is built once, and every caller gets the same service instances.
 * Consumers such as view models call suspend methods on these properties directly.
 */
package mx.telsalix.terminal1.data

import javax.inject.Inject
import javax.inject.Singleton
import mx.telsalix.terminal1_connection.repository.AccessRepository
import mx.telsalix.terminal1_connection.repository.CollaboratorsRepository
import mx.telsalix.terminal1_connection.repository.CompaniesRepository
import mx.telsalix.terminal1_connection.repository.ConfigurationsRepository
import mx.telsalix.terminal1_connection.repository.ContractsRepository
import mx.telsalix.terminal1_connection.repository.CouponsRepository
import mx.telsalix.terminal1_connection.repository.DayPassesRepository
import mx.telsalix.terminal1_connection.repository.DirectoryRepository
import mx.telsalix.terminal1_connection.repository.HelpRepository
import mx.telsalix.terminal1_connection.repository.HttpRepository
import mx.telsalix.terminal1_connection.repository.NotificationsRepository
import mx.telsalix.terminal1_connection.repository.PaymentsRepository
import mx.telsalix.terminal1_connection.repository.ReservationsRepository
import mx.telsalix.terminal1_connection.repository.SpacesRepository
import mx.telsalix.terminal1_connection.repository.StripePaymentsRepository
import mx.telsalix.terminal1_connection.repository.SubscriptionsRepository
import mx.telsalix.terminal1_connection.repository.UserInputErrorInterceptor
import retrofit2.Retrofit

@Singleton
class Repository @Inject constructor(interceptor: AuthenticationInterceptor) {
    /** The API's address; the system property terminal1.api.url points the app at another server. */
    val baseUrl = System.getProperty("terminal1.api.url") ?: "https://api.workspace-app.example"
    /**
     * The same AuthenticationInterceptor instance is injected here and used for every service
     * below.
     */
    private val retrofit = HttpRepository(baseUrl, interceptor, UserInputErrorInterceptor(), LoggingInterceptor()).retrofit

    /**
     * Each create call returns a proxy whose methods become HTTP calls on the shared client.
     * Adding a service means adding another line here.
     */
    val configurations = retrofit.create<ConfigurationsRepository>()
    val collaborators = retrofit.create<CollaboratorsRepository>()
    val access = retrofit.create<AccessRepository>()
    val companies = retrofit.create<CompaniesRepository>()
    val help = retrofit.create<HelpRepository>()
    val stripePayments = retrofit.create<StripePaymentsRepository>()
    val payments = retrofit.create<PaymentsRepository>()
    val directory = retrofit.create<DirectoryRepository>()
    val reservations = retrofit.create<ReservationsRepository>()
    val spaces = retrofit.create<SpacesRepository>()
    val contracts = retrofit.create<ContractsRepository>()
    val subscriptions = retrofit.create<SubscriptionsRepository>()
    val notifications = retrofit.create<NotificationsRepository>()
    val coupons = retrofit.create<CouponsRepository>()
    val dayPass = retrofit.create<DayPassesRepository>()
}

/**
 * The reified type lets callers write create<Foo>() instead of passing Foo::class.java.
 */
private inline fun <reified T> Retrofit.create(): T = create(T::class.java)
