/*
 * Loads contract plans page by page for the paging library, requesting each page from the
 * repository at the requested load size. The server's previous and next page numbers become the
 * keys, so a null one ends paging in that direction. Failures other than cancellation go to the
 * onError callback before being returned as an error result.
 */
package mx.telsalix.terminal1.domain.home.spaces

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.PageRequest

class ContractsSource(
    private val repository: Repository,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<ContractPlan>() {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, ContractPlan> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val page = params.key ?: 1
            val request = PageRequest(page, params.loadSize)
            val pageData = repository.contracts.contractPlans(request)
            PagingSource.LoadResult.Page(
                data = pageData.result,
                prevKey = pageData.page.previous,
                nextKey = pageData.page.next
            )
        } catch (cancel: CancellationException) {
            // Cancellation is returned as an error without calling onError.
            PagingSource.LoadResult.Error(cancel)
        } catch (exception: Exception) {
            onError(exception)
            PagingSource.LoadResult.Error(exception)
        }
    }
}
