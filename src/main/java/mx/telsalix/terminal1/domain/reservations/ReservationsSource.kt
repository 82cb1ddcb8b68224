/*
 * Loads pages of the participant's reservations from the repository for a paging list, limited to
 * upcoming or past ones and narrowed by the search text. Each load builds a page request from the
 * paging key, a time filter and a start-time ordering. It then returns the response's previous and
 * next page numbers as the keys for the neighbouring pages. Other exceptions reach onError before
 * becoming a load error; cancellation and authentication errors skip it.
 */
package mx.telsalix.terminal1.domain.reservations

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.APIDateTime
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter
import mx.telsalix.terminal1_connection.repository.LessThanEqual
import mx.telsalix.terminal1_connection.repository.OrderField
import mx.telsalix.terminal1_connection.repository.Ordering
import mx.telsalix.terminal1_connection.repository.Search

class ReservationsSource(
    private val repository: Repository,
    private val search: String,
    private val isUpcoming: Boolean = true,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<ThinReservation>() {
    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, ThinReservation> {
        try {
            // The first load has no key, so it asks for page 1. Later loads use the page numbers
            // returned below.
            val pageNumber = params.key ?: 1
            val page = PageRequest(pageNumber, params.loadSize)
            // One timestamp per load, so every page fetched compares against the moment that page
            // was requested.
            val now = APIDateTime()
            val filter = if (isUpcoming)
                Filter("available_from", Equal(now))
            else
                Filter("end", LessThanEqual(now))
            // Upcoming reservations ascending by start, past ones descending
            val order = Ordering(OrderField("start", !isUpcoming))

            val response = repository.reservations.participantReservations(
                filter, Search(search), order, page
            )
            // The paging library stops loading in a direction once its key is null.
            return PagingSource.LoadResult.Page(
                data = response.result,
                prevKey = response.page.previous,
                nextKey = response.page.next
            )
        } catch (error: CancellationException) {
            // Caught before the general Exception case so coroutine cancellation is never reported
            // through onError.
            return PagingSource.LoadResult.Error(error)
        } catch (error: AuthenticationError) {
            return PagingSource.LoadResult.Error(error)
        } catch (error: Exception) {
            // Called before the error result is returned, so the caller can react to failures that
            // are not auth or cancellation.
            onError(error)
            return PagingSource.LoadResult.Error(error)
        }
    }
}
