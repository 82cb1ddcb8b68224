package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.AllianceCompany
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany
import mx.telsalix.terminal1_connection.model.PublicCompany
import mx.telsalix.terminal1_connection.model.QRCodeAlliance

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryName

/**
 * Repository in charge of providing the necessary information related to the directory.
 */
interface DirectoryRepository {

    /**
     * Gets the collaborators listed in the directory, one page at a time, and requires
     * authentication. Each element of [query] is sent through its string form as a query name. For
     * example, Filter("id", In(setOf(1, 2))) becomes "id__in=1,2". An empty array adds no query at
     * all.
     */
    @Authenticate
    @GET("directory/collaborators/")
    suspend fun collaborators(@QueryName vararg query: Any): Paginated<DirectoryCollaborator>

    /** Gets all of the companies that are available in the directory. */
    @Authenticate
    @GET("directory/companies/")
    suspend fun companies(@QueryName vararg query: Any): Paginated<PublicCompany>

    /** Gets a company from the directory, given its [pk]. */
    @Authenticate
    @GET("directory/companies/{pk}/")
    suspend fun company(@Path("pk") pk: Int): PublicCompany

    /** Gets all of the collaborators that belong to a company, given the company [pk] from the directory. */
    @Authenticate
    @GET("directory/companies/{pk}/collaborators/")
    suspend fun companyCollaborators(@Path("pk") pk: Int, @QueryName vararg query: Any): Paginated<CompanyCollaborator>

    /** Gets all of the alliance companies in the directory. */
    @Authenticate
    @GET("directory/alliance_company/")
    suspend fun allianceCompanies(@QueryName vararg query: Any): Paginated<PublicAllianceCompany>

    /** Gets the alliance company given the [pk] according to the directory. */
    @Authenticate
    @GET("directory/alliance_company/{pk}/")
    suspend fun allianceCompany(@Path("pk") pk: Int): AllianceCompany

    /** Gets the QR code of the alliance company. */
    @Authenticate
    @GET("directory/alliance_company/qrcode/")
    suspend fun qrCode(): QRCodeAlliance
}
