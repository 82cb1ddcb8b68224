/*
 * Wraps a paging source factory in a Pager whose flow is cached in the ViewModel's scope.
 */
package mx.telsalix.terminal1.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/**
 * Helper function to ease the creation of Flow<PagingData<T>> from a simple source.
 */
inline fun <reified T : Any> ViewModel.pagingDataFlow(
    config: PagingConfig = PagingConfig(pageSize = 30, initialLoadSize = 30),
    noinline source: () -> AbstractPagingSource<T>
): Flow<PagingData<T>> {
    // Pager calls the factory whenever it needs a new PagingSource, for example after
    // invalidation, so source must return a fresh instance each time. cachedIn keeps loaded pages
    // for new collectors until the ViewModel is cleared.
    return Pager(
        config = config,
        pagingSourceFactory = { source() }
    ).flow.cachedIn(viewModelScope)
}
