package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.orange

object StripePaymentScreenComposables {
    /**
     * State and trigger distance are passed by position, so this relies on SwipeRefreshIndicator
     * taking state first and refresh trigger distance second.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
        SwipeRefreshIndicator(
            state,
            refreshTriggerDistance,
            contentColor = orange,
        )
    }

    /**
     * Plain Text with default style and no padding, drawn as its own lazy item.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val paymentMethodHeader: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.select_payment_method_charge))
    }
}
