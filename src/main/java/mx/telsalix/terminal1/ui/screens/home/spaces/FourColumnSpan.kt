/*
 * Gives every grid item it is applied to a span of four columns, whatever item scope is passed in.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Makes a grid item span four columns.
 */
internal object FourColumnSpan : (LazyGridItemSpanScope) -> GridItemSpan {

    override fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(4)
    }

}
