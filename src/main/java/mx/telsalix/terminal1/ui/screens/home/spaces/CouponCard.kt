/*
 * Renders an outlined card telling the user that a promo coupon is active on a reservation. The
 * header row holds an icon, a fixed caption and a close button that only forwards taps to the
 * caller's action, and the card keeps no state of its own. Below the header come the coupon code
 * and one discount line. The wording of that line depends on whether the coupon lists terms for
 * the reservation's contract plan. A preview function renders it with sample data inside the app
 * theme.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.title
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CouponContractPlan
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ReservationStatus

/**
 * The close button does nothing but invoke action, so the caller decides what dismissing the
 * coupon means.
 */
@Composable
fun CouponCard(coupon: Coupon, reservation: Reservation, action: () -> Unit) {
    // Elevation is zero, so the one-dp orange border is the only outline separating the card from
    // the background.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, Orange),
        elevation = 0.dp
    ) {
        // Only start padding is applied, so the close button in the header sits against the card's
        // end edge.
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
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_coupon),
                    contentDescription = "Coupon icon"
                )
                // This text is the only weighted child in the row, so it takes all the width left
                // after the icon and the button and pushes the button to the end. The weight value
                // itself has no effect here.
                Text(
                    text = stringResource(id = R.string.promo_code_activated),
                    modifier = Modifier
                        .weight(2f)
                        .padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.body2,
                    fontWeight = FontWeight.Bold,
                    color = Black
                )
                IconButton(
                    onClick = {
                        action()
                    },
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "Delete",
                        )
                    }
                )
            }
            Text(
                text = stringResource(id = R.string.promo_code, coupon.code),
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.caption,
                fontWeight = FontWeight.Light,
                color = GreyDark
            )
            // Discount terms specific to the reserved contract plan, if the coupon defines any
            val plan = coupon.contractPlans.firstOrNull { it.plan == reservation.contractPlan }
            // If several entries share the same plan, only the first entry's terms are shown.
            if (plan != null) {
                // This builds the duration suffix. An iterations count of 12 gives "x 12 "
                // followed by the months string, and a null count leaves the suffix empty, so the
                // discount reads with no duration.
                val date = if (plan.iterations == null) {
                    ""
                } else {
                    "x ${plan.iterations!!} ${stringResource(id = R.string.months)}"
                }
                // The format string receives the coupon title first and the duration suffix
                // second.
                Text(
                    text = stringResource(R.string.discount_plan_amount_iterations, coupon.title(), date),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = MaterialTheme.typography.caption,
                    fontWeight = FontWeight.Light,
                    color = GreyDark
                )
            } else {
                // This line is shown when no plan entry matches, for example a reservation on plan
                // 3 against the preview coupon. Only the title is passed here.
                Text(
                    text = stringResource(id = R.string.reservation_discount, coupon.title()),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = MaterialTheme.typography.caption,
                    fontWeight = FontWeight.Light,
                    color = GreyDark
                )
            }
        }
    }
}

/**
 * The sample reservation's contractPlan is 2, which matches the second entry, so the plan branch
 * runs with an "x 12" suffix. Changing it to 1 shows the same line with no suffix.
 */
@Preview(name = "CouponCard", showBackground = true)
@Composable
fun PreviewCouponCard() {
    Terminal1Theme {
        // The action is a no-op, so tapping close in the preview has no effect.
        CouponCard(
            coupon = Coupon(
                id = 1,
                code = "FRIENDSHIP",
                onlyFirstReservation = false,
                redeemCount = 0,
                contractPlans = arrayListOf(
                    CouponContractPlan(id = 1, plan = 1, iterations = null),
                    CouponContractPlan(id = 2, plan = 2, iterations = 12)
                ),
                plans = emptyList()
            ),
            reservation = Reservation(
                id = 1,
                owner = 1,
                space = 1,
                status = ReservationStatus.PaymentPending,
                groupSize = 1,
                collaboratorPoints = false,
                contractPlan = 2,
                points = 0,
                taxes = emptyList(),
                invoiceRequested = false
            ),
            action = {}
        )
    }
}
