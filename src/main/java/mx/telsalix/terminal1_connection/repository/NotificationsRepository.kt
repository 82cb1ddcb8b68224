/*
 * Declares the Retrofit endpoints for notifications: registering a device, listing notifications
 * page by page, and marking one or all as read. Every call is a suspend function tagged
 * @Authenticate. The list takes free-form query names, and a notification's pk goes into the read
 * path.
 */
package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.Device
import mx.telsalix.terminal1_connection.model.Empty
import mx.telsalix.terminal1_connection.model.Notification
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.UpdateDevice

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryName

interface NotificationsRepository {
    @Authenticate
    @POST("notifications/devices/")
    suspend fun register(@Body device: UpdateDevice): Device

    @Authenticate
    @GET("notifications/")
    suspend fun notifications(
        @QueryName vararg query: Any
    ): Paginated<Notification>

    @Authenticate
    @PATCH("notifications/{pk}/read/")
    suspend fun read(
        @Path("pk") pk: Int
    ): Notification

    @Authenticate
    @PATCH("notifications/read_all/")
    suspend fun readAll(): Empty
}
