package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.CreatedInvitation
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.Invitee
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.QRCode
import mx.telsalix.terminal1_connection.model.ReceivedInvitation
import mx.telsalix.terminal1_connection.model.UpdateInvitation

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.QueryName

/**
 * Repository that handles [QRCode]s and [Invitation]s.
 */
interface AccessRepository {

    /**
     * Gets the QR code of the logged in collaborator.
     */
    @GET("access/qrcode/")
    @Authenticate
    suspend fun qrCode(): QRCode

    /**
     * Revokes the QR code with the given [pk].
     */
    @GET("access/qrcode/{pk}/revoke/")
    @Authenticate
    suspend fun revokeQRCode(
        @Path("pk") pk: Int
    ): QRCode

    /** Get the invitations of the logged in collaborator. */
    @GET("access/invitations/")
    @Authenticate
    suspend fun invitations(@QueryName vararg query: Any): Paginated<Invitation>

    /** Get an invitation, given its [pk]. */
    @GET("access/invitations/{pk}/")
    @Authenticate
    suspend fun invitation(@Path("pk") pk: Int): Invitation

    /** Get the past invitees of the logged in collaborator. */
    @GET("access/invitations/past_invitees/")
    @Authenticate
    suspend fun pastInvitees(@QueryName vararg query: Any): Paginated<Invitee>

    /** Get all the invitations received by a logged in collaborator. */
    @GET("access/invitations/received/")
    @Authenticate
    suspend fun invitationsReceived(@QueryName vararg query: Any): Paginated<ReceivedInvitation>

    /** Updates a previously [sent][invitations] invitation. */
    @Authenticate
    @PATCH("access/invitations/{pk}/update/")
    suspend fun updateInvitation(@Path("pk") pk: Int, @Body invitation: UpdateInvitation): CreatedInvitation

    /** Cancels a previously [sent][invitations] invitation. */
    @Authenticate
    @PATCH("access/invitations/{pk}/cancel/")
    suspend fun cancelInvitation(@Path("pk") pk: Int): CreatedInvitation
}
