/*
 * Renders an orange-outlined, flat card that tells the user a promo code is active for a day pass,
 * showing the coupon's code and, when a coupon is given, its discount line. The card keeps no
 * state of its own. Tapping the close icon only calls the caller's action lambda, so hiding or
 * changing the card is up to the caller.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.util.title
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.DayPass

/**
 * The coupon may be null. In that case the code line is still drawn, filled with an empty string,
 * and the discount line is left out. The action lambda runs once per tap on the close icon.
 */
@Composable
fun DayPassCouponCard(
    subscription: DayPass,
    coupon: Coupon?,
    action: () -> Unit,
) {
    // The two padding calls stack, so the card sits 16dp in from each side, 8dp below what is
    // above it and 24dp above what follows.
    Card(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 24.dp),
            shape = MaterialTheme.shapes.medium,
            border = BorderStroke(1.dp, orange),
            elevation = 0.dp
    ) {
        // Only start padding is set, so the close button's own touch area forms the right-hand
        // gap.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {

            Row(
                    modifier = Modifier
                            .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically) {

                Image(painter = painterResource(id = R.drawable.ic_coupon),
                        contentDescription = "Coupon icon")

                // The text is the only weighted child in the row, so it takes all the width left
                // after the coupon icon and the close button, which pushes the button to the row's
                // end.
                Text(
                        modifier = Modifier
                                .weight(2f)
                                .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.promo_code_activated),
                        style = MaterialTheme.typography.body2,
                        color = black,
                        fontWeight = FontWeight.Bold
                )

                IconButton(onClick = action) { Icon(Icons.Default.Close, null) }
            }

            // orEmpty() keeps the format argument non-null, so a null coupon gives the promo_code
            // template with "" in place of the code.
            Text(
                    modifier = Modifier
                            .padding(bottom = 8.dp),
                    text = stringResource(id = R.string.promo_code,
                            coupon?.code.orEmpty()),
                    style = MaterialTheme.typography.caption,
                    color = greyDark,
                    fontWeight = FontWeight.Light
            )

            // The discount line appears only when a coupon exists. The result of title() is turned
            // into a String with toString() before it is put into the discount_plan_amount
            // template.
            coupon?.let {
                Text(
                        modifier = Modifier
                                .padding(bottom = 8.dp),
                        text = stringResource(id = R.string.discount_plan_amount,
                                it.title().toString()),
                        style = MaterialTheme.typography.caption,
                        color = greyDark,
                        fontWeight = FontWeight.Light
                )
            }

        }
    }
}
