/*
 * Declares the Retrofit endpoints for reservations: creating them, listing them and reading them
 * in several shapes. It covers paying through Stripe, points, company, negligible or Openpay/SPEI
 * routes, attaching fiscal documents and invoices, choosing a company contract, applying coupons,
 * cancelling, and handling invitations. Every call suspends and is tagged @Authenticate. A
 * reservation's id is the {pk} path segment, and the listings take free-form query names. The
 * update and updateCoupon methods share the same PATCH path and differ only in body type.
 */
package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.CreateReservation
import mx.telsalix.terminal1_connection.model.CreateReservationInvitation
import mx.telsalix.terminal1_connection.model.CreatedInvitation
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.PaymentIntent
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ReservationInvoice
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SelectedPaymentMethod
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.model.UpdateReservation
import mx.telsalix.terminal1_connection.model.UpdateReservationContract
import mx.telsalix.terminal1_connection.model.UpdateReservationCoupon

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryName

interface ReservationsRepository {
    @Authenticate
    @POST("reservations/create/")
    suspend fun createReservation(@Body reservation: CreateReservation): Reservation

    @Authenticate
    @GET("reservations/")
    suspend fun reservations(@QueryName vararg query: Any): Paginated<ThinReservation>

    /**
     * Three reads of one reservation differ by path and by model: the full Reservation here,
     * ThinReservation from /thin/, and ReservationDetail from /detail/.
     */
    @Authenticate
    @GET("reservations/{pk}/")
    suspend fun reservation(@Path("pk") pk: Int): Reservation

    @Authenticate
    @GET("reservations/{pk}/thin/")
    suspend fun thinReservation(@Path("pk") pk: Int): ThinReservation

    /**
     * Takes the reservation id in the path and any query names after it; Retrofit appends each
     * extra argument's toString() to the query.
     */
    @Authenticate
    @GET("reservations/{pk}/invitations/")
    suspend fun invitations(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<Invitation>

    @Authenticate
    @GET("reservations/{pk}/detail/")
    suspend fun reservationDetail(@Path("pk") pk: Int): ReservationDetail

    @Authenticate
    @PUT("reservations/{pk}/stripe_contract/")
    suspend fun contractStripe(
        @Path("pk") pk: Int,
        @Body selectedPaymentMethod: SelectedPaymentMethod
    ): Reservation

    /**
     * Same body as contractStripe, but this mobile stripe_payment path answers with a
     * PaymentIntent rather than the Reservation.
     */
    @Authenticate
    @PUT("reservations/{pk}/stripe_payment/mobile/")
    suspend fun paymentIntent(
        @Path("pk") pk: Int,
        @Body selectedPaymentMethod: SelectedPaymentMethod
    ): PaymentIntent

    /**
     * pointsPayment, companyPayment and negligiblePayment POST with no body; only the path names
     * the payment route, and each returns the updated Reservation.
     */
    @Authenticate
    @POST("reservations/{pk}/points_payment/")
    suspend fun pointsPayment(@Path("pk") pk: Int): Reservation

    @Authenticate
    @POST("reservations/{pk}/company_payment/")
    suspend fun companyPayment(@Path("pk") pk: Int): Reservation

    @Authenticate
    @POST("reservations/{pk}/negligible_payment/")
    suspend fun negligiblePayment(@Path("pk") pk: Int): Reservation

    /**
     * createSPEI and contractSPEI both PUT with no body and return an SPEIInvoice; they differ
     * only in path.
     */
    @Authenticate
    @PUT("reservations/{pk}/openpay_payment/")
    suspend fun createSPEI(@Path("pk") pk: Int): SPEIInvoice

    @Authenticate
    @PUT("reservations/{pk}/openpay_contract/")
    suspend fun contractSPEI(@Path("pk") pk: Int): SPEIInvoice

    /**
     * Multipart PATCH; Retrofit drops a null part, so the request then carries no file.
     */
    @Authenticate
    @Multipart
    @PATCH("reservations/{pk}/send_fiscal_document/")
    suspend fun sendFiscalDocument(
        @Path("pk") pk: Int,
        @Part sendFiscalDocument: MultipartBody.Part?
    ): Reservation

    @Authenticate
    @PATCH("reservations/{pk}/")
    suspend fun update(
        @Path("pk") pk: Int,
        @Body reservation: UpdateReservation
    ): Reservation

    @Authenticate
    @PATCH("reservations/{pk}/request_invoice/")
    suspend fun requestInvoice(
        @Path("pk") pk: Int,
        @Body reservationInvoice: ReservationInvoice
    ): Reservation

    @Authenticate
    @GET("reservations/available_contracts/")
    suspend fun availableContracts(
        @QueryName vararg query: Any
    ): Paginated<AvailableReservation>

    /**
     * Returns an AvailableReservation, the same model that availableContracts lists, not a
     * Reservation.
     */
    @Authenticate
    @PATCH("reservations/{pk}/company/")
    suspend fun updateCompany(
        @Path("pk") pk: Int,
        @Body reservationContract: UpdateReservationContract
    ): AvailableReservation

    @Authenticate
    @PATCH("reservations/{pk}/")
    suspend fun updateCoupon(
        @Path("pk") pk: Int,
        @Body reservation: UpdateReservationCoupon
    ): Reservation

    /**
     * Cancelling is a PATCH with no body, and its response is the ReservationDetail model.
     */
    @Authenticate
    @PATCH("reservations/{pk}/cancel/")
    suspend fun cancelReservation(
        @Path("pk") pk: Int
    ): ReservationDetail

    @Authenticate
    @POST("reservations/{pk}/invitations/create/")
    suspend fun createInvitation(
        @Path("pk") pk: Int,
        @Body reservationInvitation: CreateReservationInvitation
    ): CreatedInvitation

    /**
     * Uses the same ThinReservation model as reservations, but lists from the participant path.
     */
    @Authenticate
    @GET("reservations/participant/")
    suspend fun participantReservations(
        @QueryName vararg query: Any
    ): Paginated<ThinReservation>
}
