package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes the item take all four grid columns.
internal object FullRowSpan : (LazyGridItemSpanScope) -> GridItemSpan {

    /**
     * Change this hard-coded 4 together with the grid's column count.
     */
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(4)
}
