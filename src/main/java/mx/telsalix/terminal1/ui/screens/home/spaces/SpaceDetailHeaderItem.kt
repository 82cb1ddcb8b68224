package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.components.SpaceDetailHeader
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Space

/**
 * Lazy-list item for the space header. The price is always shown, and the back button navigates up
 * through the same controller.
 */
class SpaceDetailHeaderItem(
    private val space: Space,
    private val coupon: Coupon?,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(contextClass: LazyItemScope) {
        SpaceDetailHeader(
            space,
            coupon = coupon,
            showPrice = true,
            backAction = SpaceDetailNavigateUpAction(navController)
        )
    }
}
