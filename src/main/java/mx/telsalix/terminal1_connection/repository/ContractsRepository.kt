package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Paginated

import retrofit2.http.GET
import retrofit2.http.QueryName

/** Repository that stores the information related to [ContractPlan] and the objects related to it. */
interface ContractsRepository {

    /** Gets the available contract plans. */
    @GET("contracts/plans/")
    suspend fun contractPlans(@QueryName vararg query: Any): Paginated<ContractPlan>
}
