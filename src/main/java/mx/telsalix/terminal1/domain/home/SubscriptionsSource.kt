/*
 * Paging source that loads only active subscriptions from the repository, page by page. Each
 * result is turned into a paging Page or Error. Cancellation and authentication failures are
 * returned without calling onError. Any other exception is reported to onError and then also
 * returned as an Error.
 */
package mx.telsalix.terminal1.domain.home

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.AuthenticationError
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.Subscription
import mx.telsalix.terminal1_connection.model.SubscriptionStatus
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class SubscriptionsSource(private val repository: Repository, private val onError: (Exception) -> Unit) :
    AbstractPagingSource<Subscription>() {

    override suspend fun load(
        params: PagingSource.LoadParams<Int>,
    ): PagingSource.LoadResult<Int, Subscription> {

        try {
            // This filter passes the status's value field, whereas the sections filter passes the
            // enum itself.
            val filter = Filter("status", Equal(SubscriptionStatus.Active.value))
            // A null key means the initial load, so it requests page 1 with the configured load
            // size.
            val page = PageRequest(params.key ?: 1, params.loadSize)

            val subscriptions = repository.subscriptions.subscriptions(filter, page)

            return PagingSource.LoadResult.Page(
                data = subscriptions.result,
                prevKey = subscriptions.page.previous,
                nextKey = subscriptions.page.next
            )

        } catch (exception: CancellationException) {
            // The specific catches come before the general Exception catch. Moving them after it
            // would send cancellations and authentication errors to onError.
            return PagingSource.LoadResult.Error(exception)
        } catch (exception: AuthenticationError) {
            // Authentication errors are not passed to onError
            return PagingSource.LoadResult.Error(exception)
        } catch (exception: Exception) {
            // onError runs first, and the Error result then lets the paging UI show its failure
            // state.
            onError(exception)
            return PagingSource.LoadResult.Error(exception)
        }
    }
}
