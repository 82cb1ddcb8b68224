/*
 * Loads notification pages from the repository for one fixed search, passing the server's page
 * numbers on as paging keys and reporting failures other than cancellation through onError.
 */
package mx.telsalix.terminal1.domain.profile.notifications

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.Notification
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.repository.Search

class NotificationsSource(
    private val repository: Repository,
    private val search: Search,
    private val onError: (java.lang.Exception) -> Unit
) : AbstractPagingSource<Notification>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        return try {
            // A null key marks the first load, so paging starts at page 1.
            val paginationRequest = PageRequest(params.key ?: 1, params.loadSize)

            val data = repository.notifications.notifications(search, paginationRequest)

            LoadResult.Page(
                data.result,
                prevKey = data.page.previous,
                nextKey = data.page.next
            )
        } catch (e: CancellationException) {
            // Caught first because cancellation is also an Exception; it becomes an error result
            // without reaching onError.
            LoadResult.Error(e)
        } catch (e: java.lang.Exception) {
            onError(e)
            LoadResult.Error(e)
        }
    }

}
