/*
 * Provides a preview of SelectableCardCell with a sample default card ending in 1234, a true flag
 * and an empty action.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.PaymentMethod

object SelectableCardCellComposables {
    /**
     * Arguments are positional, so they follow the parameter order of PaymentMethod and
     * SelectableCardCell.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val preview: @Composable () -> Unit = {
        SelectableCardCell(
            PaymentMethod(
                "1",
                "Brand",
                "Mexico",
                "Expiration",
                "2020",
                "1234",
                true,
            ),
            true,
            {},
        )
    }
}
