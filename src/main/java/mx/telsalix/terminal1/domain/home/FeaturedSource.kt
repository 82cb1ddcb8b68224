/*
 * Pages through the featured home sections for the Paging library. It filters the repository query
 * by section type and passes the server's page links through as previous and next keys. Failures
 * other than cancellation go to the injected callback before being returned as load errors.
 */
package mx.telsalix.terminal1.domain.home

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.HomeSection
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

internal class FeaturedSource(
    private val repository: Repository,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<HomeSection>() {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, HomeSection> {
        return try {
            // The first load has no key, so it requests page 1.
            val key = params.key ?: 1
            val request = PageRequest(key, params.loadSize)
            // Featured sections are the home sections of type 1
            val paginated = repository.configurations.homeSections(Filter("type", Equal(1)), request)
            // Whenever the server's previous or next link is null, Paging stops loading in that
            // direction.
            PagingSource.LoadResult.Page(
                data = paginated.result,
                prevKey = paginated.page.previous,
                nextKey = paginated.page.next
            )
        } catch (e: CancellationException) {
            PagingSource.LoadResult.Error(e)
        } catch (e: Exception) {
            onError(e)
            return PagingSource.LoadResult.Error(e)
        }
    }
}
