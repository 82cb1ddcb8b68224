package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.CreateDayPass
import mx.telsalix.terminal1_connection.model.CreateDayPassInvitation
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassDetail
import mx.telsalix.terminal1_connection.model.DayPassInvitation
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.PaymentIntent
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SelectedPaymentMethod
import mx.telsalix.terminal1_connection.model.ThinDayPass
import mx.telsalix.terminal1_connection.model.UpdateDayPass

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryName

/**
 * Repository that handles everything related to the [DayPass] object.
 */
interface DayPassesRepository {

    /** Creates a new [DayPass]. */
    @Authenticate
    @POST("day_passes/create/")
    suspend fun createDayPass(@Body dayPass: CreateDayPass): DayPass

    /** Gives the information of a reservation with id [pk]. */
    @Authenticate
    @GET("day_passes/{pk}/")
    suspend fun dayPass(@Path("pk") pk: Int): DayPass

    /** Gives all the [ThinDayPass]s associated to the authenticated collaborator, based on the parameters specified in the [query]. */
    @Authenticate
    @GET("day_passes/")
    suspend fun dayPasses(@QueryName vararg query: Any): Paginated<ThinDayPass>

    /** Gives the information of a reservation with id [pk] in the [thin][ThinDayPass] format. */
    @Authenticate
    @GET("day_passes/{pk}/thin/")
    suspend fun thinDayPass(@Path("pk") pk: Int): ThinDayPass

    /** Gives the information of a reservation with id [pk] in the [detailed][DayPassDetail] format. */
    @Authenticate
    @GET("day_passes/{pk}/detail/")
    suspend fun dayPassDetail(@Path("pk") pk: Int): DayPassDetail

    /** Cancels a reservation with a given [pk]. */
    @Authenticate
    @PATCH("day_passes/{pk}/cancel/")
    suspend fun cancelDayPass(@Path("pk") pk: Int): DayPassDetail

    /** Creates an invitation linked to the day pass with id [pk]. */
    @Authenticate
    @POST("day_passes/{pk}/invitations/")
    suspend fun createInvitation(@Path("pk") pk: Int, @Body dayPassInvitation: CreateDayPassInvitation): DayPassInvitation

    /** Gives all the [day pass invitations][DayPassInvitation] linked to a day pass with id [pk], given the specified parameters in [query]. */
    @Authenticate
    @GET("day_passes/{pk}/invitations/")
    suspend fun dayPassInvitations(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<DayPassInvitation>

    /** Gives the information of an invitation with id [pk]. */
    @Authenticate
    @GET("day_passes/invitations/{pk}/")
    suspend fun dayPassInvitation(@Path("pk") pk: Int): DayPassInvitation

    /** Deletes an invitation with id [pk]. */
    @Authenticate
    @DELETE("day_passes/invitations/{pk}/")
    suspend fun deleteInvitation(@Path("pk") pk: Int): Response<Unit>

    /** Creates a request to an SPEI payment to be processed by Openpay. */
    @Authenticate
    @PUT("day_passes/{pk}/openpay_payment/")
    suspend fun createSPEI(@Path("pk") pk: Int): SPEIInvoice

    /** Creates a request to a payment intent to be processed by Stripe. */
    @Authenticate
    @PUT("day_passes/{pk}/stripe_payment/mobile/")
    suspend fun paymentIntent(@Path("pk") pk: Int, @Body selectedPaymentMethod: SelectedPaymentMethod): PaymentIntent

    /** Updates the information of a reservation. */
    @Authenticate
    @PATCH("day_passes/{pk}/")
    suspend fun update(@Path("pk") subscriptionId: Int, @Body update: UpdateDayPass): DayPass
}
