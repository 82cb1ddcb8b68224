/*
 * Loads received invitations one page at a time for a paging source, filtered on available_from
 * equal to a fresh APIDateTime. Each load maps the server's previous and next page numbers onto
 * the paging keys, and turns failures into error results.
 */
package mx.telsalix.terminal1.domain.invitations

import java.util.concurrent.CancellationException

import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIDateTime
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.ReceivedInvitation
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class ReceivedInvitationsSource(private val repository: Repository, private val onError: (e: Exception) -> Unit): AbstractPagingSource<ReceivedInvitation>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReceivedInvitation> = try {
        // Pages are 1-based: the first load has no key, so page 1 is requested, with loadSize as
        // the page size.
        val res = repository.access.invitationsReceived(Filter("available_from", Equal(APIDateTime())), PageRequest(params.key ?: 1, params.loadSize))
        LoadResult.Page(
            data = res.result,
            prevKey = res.page.previous,
            nextKey = res.page.next
        )
    } catch (e: CancellationException) { LoadResult.Error(e)
    } catch (e: AuthenticationError) { LoadResult.Error(e)
    } catch (e: Exception) {
        // Cancellation and authentication errors bypass onError, and only other exceptions are
        // reported before the error result is returned.
        onError(e)
        LoadResult.Error(e)
    }
}
