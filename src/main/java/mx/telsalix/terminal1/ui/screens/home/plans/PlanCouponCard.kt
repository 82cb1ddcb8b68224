/*
 * Renders a card, outlined in orange, announcing that a promo code is active for a subscription.
 * Its close button passes removal to the caller's callback. Below the header it shows the coupon
 * code. It then looks for the coupon's plan entry that matches the subscription's plan, to choose
 * between a discount line with a month count and one without. A null coupon still renders the
 * card, with empty code and title text.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import mx.telsalix.terminal1_connection.model.Subscription

/**
 * The card keeps no state of its own, so whether it disappears after a tap depends entirely on
 * what the caller does in action.
 */
@Composable
fun PlanCouponCard(subscription: Subscription, coupon: Coupon?, action: () -> Unit){
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 24.dp),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, orange),
        elevation = 0.dp) {
        // Only the start edge is padded, so the close button stays against the card's right edge.
        Column(Modifier.fillMaxWidth().padding(start = 12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.ic_coupon), contentDescription = "Coupon icon")
                // As the only weighted child, the label takes all width left after the icon and
                // button, pushing the button to the end of the row.
                Text(
                    modifier = Modifier
                        .weight(2f)
                        .padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.promo_code_activated),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                IconButton(onClick = { action() }) {
                    // The first padding insets the round grey outline from the button bounds, and
                    // the second leaves a gap between the outline and the close glyph.
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        tint = greyDark,
                        contentDescription = "Remove coupon icon",
                        modifier = Modifier
                            .padding(4.dp)
                            .background(
                                color = Color.Transparent,
                                shape = RoundedCornerShape(24.dp)
                            )
                            .border(
                                BorderStroke(1.dp, greyDark),
                                shape = RoundedCornerShape(24.dp),
                            )
                            .padding(2.dp),
                        )
                }
            }
            // If the coupon or its code is null, the placeholder receives an empty string, not a
            // null.
            Text(
                text = stringResource(id = R.string.promo_code, coupon?.code.orEmpty()),
                modifier = Modifier.padding(bottom = 8.dp),
                color = greyDark,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.caption
            )

            // Takes the first entry whose plan equals the subscription's plan. For example, with
            // entries for plans A and B and a subscription on B, entry B is used. The result is
            // null when the coupon is null, its plans list is null or nothing matches, which
            // selects the fallback branch.
            val couponPlan = coupon?.plans?.firstOrNull{ it.plan == subscription.plan}

            // A null iterations count gives an empty suffix, while a count of 3 gives "x 3 meses",
            // passed as the string's second argument.
            couponPlan?.let {  plan ->
                val iterations = if( plan.iterations == null) "" else "x ${plan.iterations!!} meses"

                Text(
                    text = stringResource(id = R.string.discount_plan_amount_iterations, coupon?.title().orEmpty(), iterations),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = greyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.caption
                )

            } ?: run {
                // Fallback when no plan entry matches: the same coupon title without any month
                // suffix.
                Text(
                    text = stringResource(id = R.string.discount_plan_amount, coupon?.title().orEmpty()),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = greyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
