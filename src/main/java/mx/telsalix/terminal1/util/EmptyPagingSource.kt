/*
 * Paging source whose every load returns one empty page with no previous or next key, so paging
 * ends immediately.
 */
package mx.telsalix.terminal1.util

class EmptyPagingSource<T: Any> : AbstractPagingSource<T>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
    }
}
