/*
 * Supplies countries to a paged list by turning each load request into a PageRequest for the
 * repository's collaborators and mapping the returned page markers to paging keys. Cancellation
 * and authentication failures become load errors quietly, while any other exception is also passed
 * to onError first.
 */
package mx.telsalix.terminal1.domain.login

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PageRequest

class CountriesSource(
    private val repository: Repository,
    private val onError: (Exception) -> Unit,
) : AbstractPagingSource<Country>() {

    override suspend fun load(
        params: PagingSource.LoadParams<Int>,
    ): PagingSource.LoadResult<Int, Country> = try {
        // The first load has no key, so paging starts at page 1.
        val pageRequest = PageRequest(
            params.key ?: 1,
            params.loadSize,
        )
        val paginated = repository.collaborators.countries(pageRequest)
        // The server's previous and next markers become the keys directly, so a null marker ends
        // paging in that direction.
        PagingSource.LoadResult.Page(
            data = paginated.result,
            prevKey = paginated.page.previous,
            nextKey = paginated.page.next,
        )
    } catch (e: CancellationException) {
        PagingSource.LoadResult.Error(e)
    } catch (e: AuthenticationError) {
        PagingSource.LoadResult.Error(e)
    } catch (e: Exception) {
        // Only failures other than cancellation and authentication reach this callback.
        onError(e)
        PagingSource.LoadResult.Error(e)
    }
}
