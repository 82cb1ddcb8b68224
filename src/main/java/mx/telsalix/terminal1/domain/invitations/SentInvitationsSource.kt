/*
 * Loads sent invitations one page at a time for a paging source, keeping only those with Active
 * status and an available_from equal to a fresh APIDateTime. Results are ordered by start, and the
 * server's page links become the paging keys.
 */
package mx.telsalix.terminal1.domain.invitations

import java.util.concurrent.CancellationException

import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIDateTime
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.InvitationStatus
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter
import mx.telsalix.terminal1_connection.repository.OrderField
import mx.telsalix.terminal1_connection.repository.Ordering

class SentInvitationsSource(private val repository: Repository, private val onError: (e: Exception) -> Unit): AbstractPagingSource<Invitation>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Invitation> = try {
        // A missing key means the first load, so page 1 is requested. OrderField's false flag sets
        // the direction of the start ordering.
        val res = repository.access.invitations(Filter("status", Equal(InvitationStatus.Active)), Filter("available_from", Equal(APIDateTime())), Ordering(OrderField("start", false)), PageRequest(params.key ?: 1, params.loadSize))
        // A null previous or next page number ends paging in that direction.
        LoadResult.Page(
            data = res.result,
            prevKey = res.page.previous,
            nextKey = res.page.next
        )
    } catch (e: CancellationException) { LoadResult.Error(e)
    } catch (e: AuthenticationError) { LoadResult.Error(e)
    } catch (e: Exception) {
        // Only exceptions other than cancellation and authentication errors reach onError, and
        // every failure still yields LoadResult.Error.
        onError(e)
        LoadResult.Error(e)
    }
}
