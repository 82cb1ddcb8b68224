/*
 * Declares Retrofit endpoints for payments: paged listings of payments, refunds and inquiry
 * reasons, plus one payment's detail. It also covers getting a payment intent to retry with,
 * requesting an invoice, uploading a fiscal document and opening an inquiry. Every call suspends
 * and carries @Authenticate. Ids travel as the {pk} path segment, and bodies are serialized model
 * objects.
 */
package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.CreateInquiry
import mx.telsalix.terminal1_connection.model.EphemeralPaymentIntent
import mx.telsalix.terminal1_connection.model.Inquiry
import mx.telsalix.terminal1_connection.model.InquiryReason
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.Payment
import mx.telsalix.terminal1_connection.model.PaymentDetail
import mx.telsalix.terminal1_connection.model.PaymentInvoice
import mx.telsalix.terminal1_connection.model.Refund
import mx.telsalix.terminal1_connection.model.ThinPayment

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryName

interface PaymentsRepository {
    /**
     * Retrofit sends each vararg element's toString() as a bare query name, so the filter,
     * ordering and search classes in this package can be passed directly.
     */
    @Authenticate
    @GET("payments/")
    suspend fun payments(
        @QueryName vararg query: Any
    ): Paginated<ThinPayment>

    @Authenticate
    @GET("payments/{pk}/")
    suspend fun paymentDetail(
        @Path("pk") pk: Int
    ): PaymentDetail

    @Authenticate
    @GET("payments/payment_intent/{pk}/")
    suspend fun retryPaymentIntent(
        @Path("pk") pk: Int
    ): EphemeralPaymentIntent

    @Authenticate
    @GET("payments/refunds/")
    suspend fun refunds(
        @QueryName vararg query: Any
    ): Paginated<Refund>

    @Authenticate
    @PATCH("payments/{pk}/request_invoice/")
    suspend fun requestInvoice(
        @Path("pk") pk: Int,
        @Body paymentInvoice: PaymentInvoice
    ): Payment

    /**
     * Sent as a multipart PATCH; Retrofit leaves out a null part, so passing null sends the
     * request with no file.
     */
    @Authenticate
    @Multipart
    @PATCH("payments/{pk}/send_fiscal_document/")
    suspend fun sendFiscalDocument(
        @Path("pk") pk: Int,
        @Part sendFiscalDocument: MultipartBody.Part?
    ): Payment

    @Authenticate
    @GET("payments/inquiries/reasons/")
    suspend fun inquiryReasons(
        @QueryName vararg query: Any
    ): Paginated<InquiryReason>

    @Authenticate
    @POST("payments/inquiries/")
    suspend fun newInquiry(
        @Body inquiry: CreateInquiry
    ): Inquiry
}
