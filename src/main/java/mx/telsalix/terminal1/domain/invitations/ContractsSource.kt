/*
 * Loads pages of available reservation contracts for Paging, turning each response's result list
 * and page numbers into a page, and reports unexpected exceptions through onError before returning
 * them as load errors.
 */
package mx.telsalix.terminal1.domain.invitations

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.PageRequest

class ContractsSource(
    private val repository: Repository,
    private val onError: (Exception) -> Unit,
) : AbstractPagingSource<AvailableReservation>() {
    override suspend fun load(
        params: PagingSource.LoadParams<Int>
    ): PagingSource.LoadResult<Int, AvailableReservation> {
        return try {
            val request = PageRequest(
                page = params.key ?: 1,
                size = params.loadSize
            )

            val data = repository.reservations.availableContracts(request)

            PagingSource.LoadResult.Page(
                data = data.result,
                prevKey = data.page.previous,
                nextKey = data.page.next
            )
        } catch (e: CancellationException) {
            // Cancellation and authentication failures become error results without calling
            // onError.
            PagingSource.LoadResult.Error(e)
        } catch (e: AuthenticationError) {
            PagingSource.LoadResult.Error(e)
        } catch (e: Exception) {
            onError(e)
            PagingSource.LoadResult.Error(e)
        }
    }
}
