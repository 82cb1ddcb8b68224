package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes the item take all four grid columns.
internal object FullRowItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {

    /**
     * This span is the same as FullRowSpan's, so keep both 4s equal to the column count.
     */
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(4)
}
