/*
 * Serves the collaborators of one company, filtered by the search, to the paging library. A null
 * company gives one empty page with no keys, which ends paging at once. Otherwise the repository
 * is queried by the company's id. Cancellation is returned as an error without calling onError.
 * Every other failure, authentication included, also goes to onError.
 */
package mx.telsalix.terminal1.domain.directory

import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.PublicCompany
import mx.telsalix.terminal1_connection.repository.Search

class CompanyCollaboratorSource(
    private val repository: Repository,
    private val company: PublicCompany?,
    private val search: Search,
    private val onError: (Exception) -> Unit
): AbstractPagingSource<CompanyCollaborator>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CompanyCollaborator> {
        // Without a selected company there is nothing to list
        company ?: return LoadResult.Page(emptyList(), null, null)
        try {
            // Keys start at 1 when the load has none. After that they follow the page numbers the
            // response reports.
            repository.directory.companyCollaborators(
                company.id,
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
        } catch (e: Exception) {
            onError(e)
            return LoadResult.Error(e)
        }
    }
}
