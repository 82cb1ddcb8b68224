/*
 * Loads directory collaborators page by page for Paging, using the search fixed at construction.
 * load turns the key and load size into a PageRequest, asks the repository for that page, and maps
 * the reply's previous and next pages to Paging keys. Every failure becomes LoadResult.Error.
 */
package mx.telsalix.terminal1.domain.directory

import androidx.paging.PagingSource
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.repository.Search
import java.util.concurrent.CancellationException

class DirectoryCollaboratorSource(
    private val repository: Repository,
    private val search: Search,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<DirectoryCollaborator>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DirectoryCollaborator> {
        return try {
            // Paging passes a null key on the first load, so that load starts at page 1.
            val key = params.key ?: 1
            val request = PageRequest(key, params.loadSize)

            val collaborators = repository.directory.collaborators(
                search, request
            )

            LoadResult.Page(
                data = collaborators.result,
                prevKey = collaborators.page.previous,
                nextKey = collaborators.page.next
            )
        } catch (exception: CancellationException) {
            LoadResult.Error(exception)
        } catch (exception: AuthenticationError) {
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            // Only errors other than cancellation and AuthenticationError reach this callback, and
            // they are still returned as Error afterwards.
            onError(exception)
            LoadResult.Error(exception)
        }
    }
}
