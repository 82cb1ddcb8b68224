/*
 * A base PagingSource keyed by Int pages, whose refresh key comes from the page nearest the
 * anchor.
 */
package mx.telsalix.terminal1.util

import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class AbstractPagingSource<Value : Any>: PagingSource<Int, Value>() {
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        // For example, prevKey 2 gives 3; with no prevKey, nextKey 1 gives 0.
        val offset = closestPage?.prevKey?.plus(1)
            ?: closestPage?.nextKey?.minus(1)
        return offset
    }
}
