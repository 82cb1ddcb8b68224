/*
 * Loads building listings page by page for the Paging library. Each repository response becomes a
 * page whose neighbor keys come straight from the server's paging info, and failures other than
 * cancellation are reported through the injected callback.
 */
package mx.telsalix.terminal1.domain.home

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.PageRequest

internal class BuildingsSource(
    private val repository: Repository,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<Building>() {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Building> {
        return try {
            // A null key means the first load, so page numbering starts at 1.
            val key = params.key ?: 1
            val request = PageRequest(key, params.loadSize)
            val paginated = repository.spaces.buildings(request)
            PagingSource.LoadResult.Page(
                data = paginated.result,
                prevKey = paginated.page.previous,
                nextKey = paginated.page.next
            )
        } catch (e: CancellationException) {
            // This catch must come before the general one because cancellation is itself an
            // Exception. It is returned as an error without being reported.
            PagingSource.LoadResult.Error(e)
        } catch (e: Exception) {
            onError(e)
            return PagingSource.LoadResult.Error(e)
        }
    }
}
