package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Makes every item take all four grid columns.
internal object FullRowItemsSpan : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    /**
     * The index is ignored, so every item from this call spans all 4 columns.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = GridItemSpan(4)
}
