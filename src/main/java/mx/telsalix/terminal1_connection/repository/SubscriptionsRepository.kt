/*
 * Declares the Retrofit endpoints for subscriptions: browsing available offers overall or per
 * building, and listing or reading subscriptions. It also covers creating, updating and cancelling
 * them, paying through Stripe or Openpay, managing invitations and collaborators, and listing
 * plans. Every call except plans carries @Authenticate. Ids go in the {pk} path segment, and paged
 * listings take free-form query names that Retrofit appends via each argument's toString().
 */
package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.AvailableSubscription
import mx.telsalix.terminal1_connection.model.CreateSubscription
import mx.telsalix.terminal1_connection.model.CreateSubscriptionCollaborationInvitation
import mx.telsalix.terminal1_connection.model.CreateSubscriptionInvitation
import mx.telsalix.terminal1_connection.model.CreatedInvitation
import mx.telsalix.terminal1_connection.model.CreatedSubscriptionCollaborationInvitation
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SelectedPaymentMethod
import mx.telsalix.terminal1_connection.model.StripeEphemeralInvoice
import mx.telsalix.terminal1_connection.model.Subscription
import mx.telsalix.terminal1_connection.model.SubscriptionCollaborating
import mx.telsalix.terminal1_connection.model.SubscriptionCollaborator
import mx.telsalix.terminal1_connection.model.SubscriptionDetail
import mx.telsalix.terminal1_connection.model.UpdateSubscription
import mx.telsalix.terminal1_connection.model.UpdateSubscriptionCollaborator

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryName

interface SubscriptionsRepository {
    @Authenticate
    @GET("subscriptions/available_subscriptions/")
    suspend fun availableSubscriptions(@QueryName vararg query: Any): Paginated<AvailableSubscription>

    /**
     * The building id goes in the path; extra query names narrow that building's available
     * subscriptions.
     */
    @Authenticate
    @GET("subscriptions/building/{pk}/subscriptions/")
    suspend fun buildingSubscriptions(
        @Path("pk") pk: Int,
        @QueryName vararg query: Any
    ): Paginated<AvailableSubscription>

    @Authenticate
    @GET("subscriptions/")
    suspend fun subscriptions(@QueryName vararg query: Any): Paginated<Subscription>

    @Authenticate
    @GET("subscriptions/available_subscriptions/{pk}/")
    suspend fun availableSubscription(@Path("pk") pk: Int): AvailableSubscription

    @Authenticate
    @GET("subscriptions/{pk}/")
    suspend fun subscription(@Path("pk") pk: Int): Subscription

    @Authenticate
    @POST("subscriptions/create/")
    suspend fun createSubscription(@Body subscription: CreateSubscription): Subscription

    @Authenticate
    @PATCH("subscriptions/{pk}/cancel/")
    suspend fun cancelSubscription(@Path("pk") pk: Int): Subscription

    @Authenticate
    @PATCH("subscriptions/{pk}/")
    suspend fun updateSubscription(@Path("pk") pk: Int, @Body subscription: UpdateSubscription): Subscription

    @GET("subscriptions/plans")
    suspend fun plans(
        @QueryName vararg query: Any
    ): Paginated<Plan>

    /**
     * invoiceStripe and subscribeStripe both PUT the chosen payment method; the mobile
     * stripe_invoice path returns a StripeEphemeralInvoice, while stripe_payment returns a
     * SubscriptionDetail.
     */
    @Authenticate
    @PUT("subscriptions/{pk}/stripe_invoice/mobile/")
    suspend fun invoiceStripe(
        @Path("pk") pk: Int,
        @Body selectedPaymentMethod: SelectedPaymentMethod
    ): StripeEphemeralInvoice

    @Authenticate
    @PUT("subscriptions/{pk}/stripe_payment/")
    suspend fun subscribeStripe(
        @Path("pk") pk: Int,
        @Body selectedPaymentMethod: SelectedPaymentMethod
    ): SubscriptionDetail

    /**
     * Takes no body and answers with an SPEIInvoice, the same model the reservation Openpay routes
     * return.
     */
    @Authenticate
    @PUT("subscriptions/{pk}/openpay_payment/")
    suspend fun subscribeOpenpay(
        @Path("pk") pk: Int
    ): SPEIInvoice

    @Authenticate
    @GET("subscriptions/{pk}/invitations/")
    suspend fun invitations(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<Invitation>

    /**
     * Returns CreatedInvitation, the model that reservation invitations also return.
     */
    @Authenticate
    @POST("subscriptions/{pk}/invitations/create/")
    suspend fun createInvitation(
        @Path("pk") pk: Int,
        @Body subscriptionInvitation: CreateSubscriptionInvitation
    ): CreatedInvitation

    /**
     * A collaboration is read, updated and deleted through the same collaborations/{pk}/ path,
     * using GET, PATCH and DELETE.
     */
    @Authenticate
    @GET("subscriptions/collaborations/{pk}/")
    suspend fun collaboration(@Path("pk") pk: Int): SubscriptionCollaborator

    /**
     * Returns Response<Unit>, so a non-2xx status arrives in the Response rather than as a thrown
     * HttpException.
     */
    @Authenticate
    @DELETE("subscriptions/collaborations/{pk}/")
    suspend fun deleteCollaboration(@Path("pk") pk: Int): Response<Unit>

    @Authenticate
    @PATCH("subscriptions/collaborations/{pk}/")
    suspend fun updateCollaboration(
        @Path("pk") pk: Int,
        @Body subscriptionCollaborator: UpdateSubscriptionCollaborator
    ): SubscriptionCollaborator

    @Authenticate
    @GET("subscriptions/collaborating/")
    suspend fun subscriptionCollaborations(@QueryName vararg query: Any): Paginated<SubscriptionCollaborating>

    /**
     * Posts a collaboration invitation to invitations/ itself, the path that invitations reads
     * with GET, while createInvitation uses invitations/create/.
     */
    @Authenticate
    @POST("subscriptions/{pk}/invitations/")
    suspend fun sendInvitation(@Path("pk") pk: Int, @Body subscriptionCollaborationInvitation: CreateSubscriptionCollaborationInvitation): CreatedSubscriptionCollaborationInvitation
}
