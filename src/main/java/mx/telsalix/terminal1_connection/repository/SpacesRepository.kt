/*
 * Declares the Retrofit endpoints for spaces, buildings and amenities, plus a space's occupation
 * and unavailability listings. Only spaces and space carry @Authenticate, and both use
 * SendIfAvailable; the rest have no annotation. Listings return Paginated models and take
 * free-form query names. Occupation and unavailability also put the space id in the path.
 */
package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.Amenity
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceOccupation
import mx.telsalix.terminal1_connection.model.SpaceUnavailable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryName

interface SpacesRepository {
    @Authenticate(authenticationType = AuthenticationType.SendIfAvailable)
    @GET("spaces/")
    suspend fun spaces(@QueryName vararg query: Any): Paginated<Space>

    @Authenticate(authenticationType = AuthenticationType.SendIfAvailable)
    @GET("spaces/{pk}/")
    suspend fun space(@Path("pk") pk: Int): SpaceDetail

    @GET("spaces/buildings/")
    suspend fun buildings(@QueryName vararg query: Any): Paginated<Building>

    @GET("spaces/buildings/{pk}/")
    suspend fun building(@Path("pk") pk: Int): Building

    @GET("spaces/amenities/")
    suspend fun amenities(@QueryName vararg query: Any): Paginated<Amenity>

    @GET("spaces/{pk}/occupation/")
    suspend fun occupation(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<SpaceOccupation>

    @GET("spaces/{pk}/unavailable/")
    suspend fun unavailability(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<SpaceUnavailable>
}
