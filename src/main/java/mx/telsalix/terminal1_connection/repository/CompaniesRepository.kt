package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.CompanyCollaborating
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.CreateCollaborationInvitation
import mx.telsalix.terminal1_connection.model.CreatedCollaborationInvitation
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.UpdateCompanyCollaborator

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
 * Repository that handles [Company] and [CompanyCollaborator] objects.
 */
interface CompaniesRepository {

    /** Gets all of the companies that the collaborator can see. */
    @Authenticate
    @GET("companies/")
    suspend fun companies(@QueryName vararg query: Any): Paginated<Company>

    /** Gets a company, given its [pk]. */
    @Authenticate
    @GET("companies/{pk}/")
    suspend fun company(@Path("pk") pk: Int): Company

    /** Gets the company collaborations visible to the collaborator. */
    @Authenticate
    @GET("companies/collaborations/visible/")
    suspend fun visibleCollaborations(@QueryName vararg query: Any): Paginated<CompanyCollaborator>

    /** Creates a new [Company] given the provided arguments. */
    @Authenticate
    @Multipart
    @POST("companies/create/")
    suspend fun createCompany(
        @Part name: MultipartBody.Part,
        @Part about: MultipartBody.Part,
        @Part logo: MultipartBody.Part?,
        @Part phone: MultipartBody.Part?,
        @Part country: MultipartBody.Part?,
        @Part site: MultipartBody.Part?,
        @Part isPublic: MultipartBody.Part,
        @Part rfc: MultipartBody.Part?,
        @Part denomination: MultipartBody.Part?
    ): Company

    /** Updates an existing company given the [pk] and the updated values of the company. */
    @Authenticate
    @Multipart
    @PATCH("companies/{pk}/")
    suspend fun updateCompany(
        @Path("pk") pk: Int,
        @Part name: MultipartBody.Part,
        @Part about: MultipartBody.Part,
        @Part logo: MultipartBody.Part?,
        @Part phone: MultipartBody.Part?,
        @Part country: MultipartBody.Part?,
        @Part site: MultipartBody.Part?,
        @Part isPublic: MultipartBody.Part,
        @Part rfc: MultipartBody.Part?,
        @Part denomination: MultipartBody.Part?
    ): Company

    /** Gets all companies where the authenticated collaborator is collaborating. */
    @Authenticate
    @GET("companies/collaborating/")
    suspend fun companyCollaborations(@QueryName vararg query: Any): Paginated<CompanyCollaborating>

    /** Gets the [CompanyCollaborator] with the given [pk]. */
    @Authenticate
    @GET("companies/collaborations/{pk}/")
    suspend fun collaboration(@Path("pk") pk: Int): CompanyCollaborator

    /** Gets all the [CompanyCollaborator]s of the company with the given [pk]. */
    @Authenticate
    @GET("companies/{pk}/collaborations/")
    suspend fun collaborations(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<CompanyCollaborator>

    /** Sends a [CreateCollaborationInvitation] for the company with the given [pk]. */
    @Authenticate
    @POST("companies/{pk}/collaborations/invitations/")
    suspend fun sendInvitation(@Path("pk") pk: Int, @Body collaborationInvitation: CreateCollaborationInvitation): CreatedCollaborationInvitation

    /** Deletes an existing [CompanyCollaborator]. */
    @Authenticate
    @DELETE("companies/collaborations/{pk}/")
    suspend fun deleteCollaboration(@Path("pk") pk: Int): Response<Unit>

    /** Updates an existing [CompanyCollaborator]. */
    @Authenticate
    @PATCH("companies/collaborations/{pk}/")
    suspend fun updateCollaboration(@Path("pk") pk: Int, @Body companyCollaborator: UpdateCompanyCollaborator): CompanyCollaborator
}
