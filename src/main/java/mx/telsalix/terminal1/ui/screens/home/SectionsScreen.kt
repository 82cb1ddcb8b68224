/*
 * Renders one home section as a bold title above a horizontally scrolling row of space cards, and
 * turns a tap on a card into navigation to the space detail screen. Each card is paired with the
 * first coupon whose space field equals the space's id, when coupons are given. On tap, the space
 * and any matching coupon are handed to the nav controller through sendArgument before navigate is
 * called.
 */
package mx.telsalix.terminal1.ui.screens.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.components.SectionSpaceCard
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.HomeSection

/**
 * When coupons is null, every card gets a null coupon and no coupon argument is sent. isLarge is
 * passed unchanged to each card.
 */
@Composable
fun SectionsScreen(
    navController: NavHostController,
    coupons: List<Coupon>?,
    section: HomeSection,
    isLarge : Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = section.name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5
        )
        // rememberScrollState keeps the row's scroll offset across recompositions, so cards wider
        // than the screen can be scrolled into view.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Start padding on the first child gives the cards the same 16dp inset as the title,
            // and it scrolls away with the row.
            Spacer(Modifier.padding(start = 16.dp))
            // The coupon lookup runs once for display and again inside the tap handler. If several
            // coupons match, firstOrNull takes the earliest in list order both times. When spaces
            // is empty, the row holds only the spacer.
            section.spaces.forEach { space ->
                SectionSpaceCard(
                    space = space,
                    coupon = coupons?.firstOrNull { it.space == space.id },
                    isLarge = isLarge,
                    action = {
                        navController.sendArgument("space", space)
                        coupons?.firstOrNull { it.space == space.id }?.let {
                            // Both go into the current entry before navigate, because navigate
                            // makes the destination the current entry.
                            // The coupon is only sent when one matches this space.
                            navController.sendArgument("coupon", it)
                        }
                        navController.navigate(Terminal1Screens.SpaceDetailScreen.name)
                    }
                )
            }
        }
    }
}


@Preview
@Composable
fun PreviewSectionsScreen(){
    // Wraps an empty content block in the app theme, and SectionsScreen is not called.
    Terminal1Theme() {
    }
}
