package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.ChangePassword
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.CollaboratorPasswordRecovery
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.Credentials
import mx.telsalix.terminal1_connection.model.Empty
import mx.telsalix.terminal1_connection.model.Logout
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.Token

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryName

/**
 * Repository that deals with [Collaborator]s.
 */
interface CollaboratorsRepository {

    /** Authenticate with the data found at the [credentials]. */
    @POST("collaborators/login/")
    suspend fun login(@Body credentials: Credentials): Collaborator

    /** Authenticate with the data found at a given [token]. */
    @POST("collaborators/login/facebook/")
    suspend fun facebookLogin(@Body token: Token): Collaborator

    /** Authenticate with the data found at a given [token]. */
    @POST("collaborators/login/google/")
    suspend fun googleLogin(@Body token: Token): Collaborator

    /** Attempts to register a new collaborator with the provided parts. */
    @Multipart
    @POST("collaborators/signup/")
    suspend fun signup(
        @Part firstName: MultipartBody.Part,
        @Part lastName: MultipartBody.Part,
        @Part email: MultipartBody.Part,
        @Part password: MultipartBody.Part,
        @Part picture: MultipartBody.Part? = null,
        @Part phone: MultipartBody.Part,
        @Part country: MultipartBody.Part?,
        @Part occupation: MultipartBody.Part? = null,
        @Part platform: MultipartBody.Part
    ): Collaborator

    /** Updates the current authenticated collaborator's info. */
    @Authenticate
    @PATCH("collaborators/")
    @Multipart
    suspend fun update(
        @Part lastName: MultipartBody.Part,
        @Part firstName: MultipartBody.Part,
        @Part picture: MultipartBody.Part?,
        @Part phone: MultipartBody.Part?,
        @Part country: MultipartBody.Part?,
        @Part isPublic: MultipartBody.Part,
        @Part occupation: MultipartBody.Part?
    ): Collaborator

    /** Gets the current authenticated collaborator info. */
    @Authenticate
    @GET("collaborators/")
    suspend fun collaborator(): Collaborator

    /**
     * Marked with [Authenticate] at its default, [AuthenticationType.Required], so this call is
     * only meant for a logged in collaborator. The [Logout] body travels in a PATCH, and the plain
     * [Empty] return type means a non-2xx status reaches the caller as a thrown exception.
     */
    @Authenticate
    @PATCH("collaborators/logout/")
    suspend fun logout(@Body logout: Logout): Empty

    /**
     * Returns a [Response] of [Unit] so that a non-2xx status is handed back rather than thrown,
     * and an empty body needs no parsing. Callers must check [Response.isSuccessful] themselves.
     */
    @Authenticate
    @DELETE("collaborators/delete/")
    suspend fun deleteAccount(): Response<Unit>

    /**
     * Not marked with [Authenticate], because recovery serves a collaborator who cannot log in.
     * The request goes out without authentication information.
     */
    @POST("collaborators/password_recovery/")
    suspend fun passwordRecovery(@Body collaboratorPasswordRecovery: CollaboratorPasswordRecovery): Empty

    /** Change the currently authenticated user's password. */
    @Authenticate
    @POST("collaborators/password_change/")
    suspend fun changePassword(@Body changePassword: ChangePassword): Collaborator

    /** Get the available countries. */
    @GET("collaborators/countries/")
    suspend fun countries(@QueryName vararg query: Any): Paginated<Country>

    /** Get a country object, given its [code]. */
    @GET("collaborators/countries/{code}/")
    suspend fun country(@Path("code") code: String): Country
}
