package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.HomeSection
import mx.telsalix.terminal1_connection.model.NegligiblePaymentThreshold
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.ReservationsConfiguration

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryName

/**
 * Repository that gathers configurations from the API.
 */
interface ConfigurationsRepository {

    /** Gives the negligible payment threshold for a given [currency]. */
    @Authenticate
    @GET("configurations/payment_threshold/{currency}/")
    suspend fun negligiblePaymentThreshold(@Path("currency") currency: String): NegligiblePaymentThreshold

    /** Gives the configuration for reservations. */
    @GET("configurations/reservations/")
    suspend fun reservationsConfiguration(): ReservationsConfiguration

    /**
     * Unlike [negligiblePaymentThreshold], this is not marked with [Authenticate], so home
     * sections can be fetched before login. Each [query] element's string form, such as a
     * [Filter], is sent as a query name.
     */
    @GET("configurations/home_sections/")
    suspend fun homeSections(@QueryName vararg query: Any): Paginated<HomeSection>
}
