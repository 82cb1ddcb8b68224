/*
 * Serves alliance companies to the paging library one page at a time, using the search fixed at
 * construction. Each load asks the repository's directory for a page and returns its items with
 * the previous and next page keys. Every failure becomes an error result, but only errors other
 * than cancellation and AuthenticationError are also passed to onError.
 */
package mx.telsalix.terminal1.domain.directory

import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany
import mx.telsalix.terminal1_connection.repository.Search

class AlliancesSource(
    private val repository: Repository,
    private val search: Search,
    private val onError: (Exception) -> Unit
): AbstractPagingSource<PublicAllianceCompany>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PublicAllianceCompany> {
        try {
            // The first load has no key, so it asks for page 1. Later keys are the page numbers
            // returned here; with loadSize 30 the first request is page 1, size 30.
            repository.directory.allianceCompanies(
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
