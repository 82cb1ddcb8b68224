/*
 * Loads the list of spaces one page at a time for the Paging library. Each load sends the fixed
 * filters plus a page request to the repository. The response's previous and next page numbers
 * become the paging keys. Failures other than cancellation are reported through onError and then
 * returned as an error result.
 */
package mx.telsalix.terminal1.domain.home.spaces

import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.Space
import java.util.concurrent.CancellationException

class SpacesSource(
    private val repository: Repository,
    private val filters: Array<Any>,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<Space>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Space> =
        try {
            // A null key means the first load, so paging starts at page 1.
            val currentPage = params.key ?: 1

            // The pager's first load asks for one page size too (initialLoadSize), so every page
            // number names the same rows whatever load asks for it.
            val pageResponse = repository.spaces.spaces(
                *filters,
                PageRequest(page = currentPage, size = params.loadSize)
            )

            LoadResult.Page(
                data = pageResponse.result,
                prevKey = pageResponse.page.previous,
                nextKey = pageResponse.page.next
            )
        } catch (exception: CancellationException) {
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            onError(exception)

            LoadResult.Error(exception)
        }
}
