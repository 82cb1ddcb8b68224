/*
 * Loads plans one page at a time for paging, asking the repository for each page by number and
 * size and mapping the response's previous and next page info to the keys.
 */
package mx.telsalix.terminal1.domain.home.plans

import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.Plan

class PlansSource(
    private val repository: Repository,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<Plan>() {
    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Plan> {
        return try {
            // A null key marks the first load, so paging starts at page 1.
            val next = params.key ?: 1
            val response = repository.subscriptions.plans(
                PageRequest(page = next, size = params.loadSize)
            )
            LoadResult.Page(
                data = response.result,
                prevKey = response.page.previous,
                nextKey = response.page.next
            )
        } catch (ex: CancellationException) {
            LoadResult.Error(ex)
        } catch (ex: Exception) {
            onError(ex)
            LoadResult.Error(ex)
        }
    }
}
