package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.ContractPDF
import mx.telsalix.terminal1_connection.model.Message
import mx.telsalix.terminal1_connection.model.NewMessage
import mx.telsalix.terminal1_connection.model.NewSpaceRequest
import mx.telsalix.terminal1_connection.model.NewSupportRequest
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.SpaceRequest
import mx.telsalix.terminal1_connection.model.SupportRequest
import mx.telsalix.terminal1_connection.model.SupportSubject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryName

/**
 * Repository that stores the information related to [Message] and the objects related to it.
 */
interface HelpRepository {

    /**
     * Not marked with [Authenticate], unlike [supportRequest], so a message can be sent without
     * being logged in. The [NewMessage] body is posted, and the response body is parsed as the
     * resulting [Message]. A non-2xx status reaches the caller as a thrown exception.
     */
    @POST("help/messages/")
    suspend fun createMessage(@Body newMessage: NewMessage): Message

    /** Get the contract pdf. */
    @GET("help/contract/")
    suspend fun contract(): ContractPDF

    /** Send a support request on behalf of the authenticated collaborator. */
    @Authenticate
    @POST("help/support/")
    suspend fun supportRequest(@Body newSupportRequest: NewSupportRequest): SupportRequest

    /** Get all supported subjects when sending a support request. */
    @Authenticate
    @GET("help/support/subjects/")
    suspend fun supportSubjects(@QueryName vararg query: Any): Paginated<SupportSubject>

    /** Request a custom space. */
    @POST("help/space_request/")
    suspend fun requestCustomSpace(@Body newSpaceRequest: NewSpaceRequest): SpaceRequest
}
