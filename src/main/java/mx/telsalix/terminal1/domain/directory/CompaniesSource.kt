/*
 * Serves public companies that match the search to the paging library one page at a time. Each
 * load fetches a page from the repository's directory and returns the items with the previous and
 * next keys. Cancellation and AuthenticationError come back as errors silently, while any other
 * failure is also reported through onError.
 */
package mx.telsalix.terminal1.domain.directory

import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.PublicCompany
import mx.telsalix.terminal1_connection.repository.Search

class CompaniesSource(
    private val repository: Repository,
    private val search: Search,
    private val onError: (Exception) -> Unit
): AbstractPagingSource<PublicCompany>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PublicCompany> {
        try {
            // A missing key means the initial load, so page 1 is requested.
            repository.directory.companies(
                search,
                PageRequest(
                    page = params.key ?: 1,
                    size = params.loadSize
                )
            ).apply {
                return LoadResult.Page(result, page.previous, page.next)
            }
        } catch (e: CancellationException) {
            return LoadResult.Error(e)
        } catch (e: AuthenticationError) {
            return LoadResult.Error(e)
        } catch (e: Exception) {
            onError(e)
            return LoadResult.Error(e)
        }
    }
}
