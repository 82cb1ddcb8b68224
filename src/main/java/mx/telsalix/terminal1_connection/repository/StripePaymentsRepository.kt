/*
 * Declares Retrofit endpoints for stored Stripe cards: creating a mobile setup intent, listing
 * payment methods, deleting one by its string id, and retrying a payment intent. All four carry
 * @Authenticate.
 */
package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.EphemeralPaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.SetupIntent

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StripePaymentsRepository {
    @Authenticate
    @POST("stripe/setup_intent/mobile/")
    suspend fun setupIntent(): SetupIntent

    @Authenticate
    @GET("stripe/payment_methods/")
    suspend fun paymentMethods(): List<PaymentMethod>

    /**
     * Returns Response<Unit>, so a non-2xx status comes back in the Response instead of being
     * thrown.
     */
    @Authenticate
    @DELETE("stripe/payment_methods/{id}/")
    suspend fun deleteCard(@Path("id") id: String): Response<Unit>

    @Authenticate
    @GET("stripe/payment_intent/{pk}/retry/")
    suspend fun retryPaymentIntent(@Path("pk") pk: Int): EphemeralPaymentIntent
}
