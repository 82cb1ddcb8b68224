package mx.telsalix.terminal1.domain.profile.myPayments

import androidx.paging.PagingSource
import java.util.concurrent.CancellationException
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AbstractPagingSource
import mx.telsalix.terminal1_connection.model.PageRequest
import mx.telsalix.terminal1_connection.model.ThinPayment

class PaymentsSource(
    private val repository: Repository,
    private val filters: Array<Any>,
    private val onError: (Exception) -> Unit
) : AbstractPagingSource<ThinPayment>() {

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, ThinPayment> {
        try {
            // Pages are 1-based: the first load has no key and asks for page 1, sized by Paging's
            // loadSize, which the pagers keep at the page size on the first load too.
            val pageRequest = PageRequest(params.key ?: 1, params.loadSize)
            val response = repository.payments.payments(*filters, pageRequest)
            // Keys come from the server's page info; a null next or previous stops loading in that
            // direction.
            return PagingSource.LoadResult.Page(
                data = response.result,
                prevKey = response.page.previous,
                nextKey = response.page.next
            )
        } catch (e: CancellationException) {
            // Cancellation is not reported through onError
            return PagingSource.LoadResult.Error(e)
        } catch (e: Exception) {
            // Other failures are reported through onError and still returned as an error result.
            onError(e)
            return PagingSource.LoadResult.Error(e)
        }
    }
}
