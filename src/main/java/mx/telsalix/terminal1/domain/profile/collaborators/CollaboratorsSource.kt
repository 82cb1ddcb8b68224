/*
 * Loads pages of the company's visible collaborations for Paging and removes the entry whose
 * collaborator email equals myEmail. Page keys come from the previous and next values returned by
 * the server.
 */
package mx.telsalix.terminal1.domain.profile.collaborators

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.PageRequest

class CollaboratorsSource(
    private val repository: Repository,
    private val myEmail: String? = null,
    private val onError: (Exception) -> Unit
): AbstractPagingSource<CompanyCollaborator>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CompanyCollaborator> = try {
        // The initial load has no key, so numbering starts at page 1.
        val page = params.key ?: 1

        val pageResponse = repository.companies.visibleCollaborations(PageRequest(
            page,
            params.loadSize,
        ))

        // Filtering can make a page shorter than loadSize, or even empty.
        LoadResult.Page(
            data = pageResponse.result.filter { it.collaborator.email != myEmail },
            prevKey = pageResponse.page.previous,
            nextKey = pageResponse.page.next,
        )
    } catch (e: CancellationException) {
        // Cancellation is not reported through onError
        LoadResult.Error(e)
    } catch (e: Exception) {
        // Every other failure reaches onError and is also returned to Paging as an error.
        onError(e)
        LoadResult.Error(e)
    }
}
