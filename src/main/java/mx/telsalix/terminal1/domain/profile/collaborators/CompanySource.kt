/*
 * Loads companies page by page for the Paging library. Each load asks the repository for one page,
 * then turns that page's items and its neighbouring page numbers into a LoadResult.Page. Any
 * failure except cancellation is also passed to onError.
 */
package mx.telsalix.terminal1.domain.profile.collaborators

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.Company
import mx.telsalix.terminal1_connection.model.PageRequest

class CompanySource(
    private val repository: Repository,
    private val onError: (error: Exception) -> Unit
) : AbstractPagingSource<Company>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Company> {
        return try {
            // Paging passes a null key on the first load, so numbering starts at page 1. loadSize
            // can be larger than the page size on that first load.
            val currentPage = params.key ?: 1
            val pageRequest = PageRequest(currentPage, params.loadSize)
            val paginatedCompanies = repository.companies.companies(pageRequest)

            LoadResult.Page(
                data = paginatedCompanies.result,
                prevKey = paginatedCompanies.page.previous,
                nextKey = paginatedCompanies.page.next
            )
        } catch (exception: CancellationException) {
            // Cancellation is returned as an error without calling onError.
            LoadResult.Error(exception)
        } catch (error: Exception) {
            onError(error)
            return LoadResult.Error(error)
        }
    }
}
