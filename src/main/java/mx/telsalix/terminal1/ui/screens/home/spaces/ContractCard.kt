/*
 * Draws one tappable card for an eligible contract plan, showing the plan name, an optional coupon
 * badge and the monthly total. ContractCard looks up the coupon entry for the contract's plan id
 * and draws the orange badge only when that lookup succeeds. The price row joins the formatted
 * total with a smaller bold month suffix. PreviewContractCard feeds it a sample contract and a
 * coupon that targets the same plan, so the preview shows the badge.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.EligibleContract
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.display
import mx.telsalix.terminal1.util.title
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.CouponContractPlan
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PlanInterval
import mx.telsalix.terminal1_connection.model.PlanIntervalType
import mx.telsalix.terminal1_connection.model.SpaceIntervalPrice

/**
 * The opt-in is required because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContractCard(contract: EligibleContract, coupon: Coupon?, action: () -> Unit) {
    // This style is applied only to the month suffix in the price row, so the suffix is black,
    // bold and 11sp while the amount keeps the Text's own colour and typography.
    val style = SpanStyle(black, 11.sp, FontWeight.Bold)

    // A tap anywhere on the card calls action.
    Card(
        onClick = { action() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(top = 16.dp),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = boneLight,
        elevation = 0.dp,

    ) {

        Column(Modifier.fillMaxWidth().padding(24.dp)) {

            // SpaceBetween keeps the plan name at the start and pushes the badge to the far end;
            // with no badge the name stands alone.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    contract.plan.name,
                    Modifier.padding(bottom = 16.dp),
                    color = black,
                    style = MaterialTheme.typography.h4,
                    fontWeight = FontWeight.Bold
                )
                // A null coupon, null contractPlans or no entry for this plan id all leave plan
                // null, so no badge is drawn; if several entries match the same plan, the first
                // one wins.
                val plan = coupon?.contractPlans?.firstOrNull { it.plan == contract.plan.id }
                plan?.let {
                    // With iterations = 3 this becomes "x 3 " plus the months string; null
                    // iterations gives an empty string, which leaves a trailing space in the badge
                    // text.
                    val months =
                        plan.iterations?.let { "x $it ${stringResource(R.string.months)}" } ?: ""
                    Card(
                        shape = MaterialTheme.shapes.small
                    ) {
                        Column(
                            Modifier
                                .background(orange)
                                .padding(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Badge text is the coupon title, then the discount label, then the
                            // optional month count, centred in white on orange.
                            Text(
                                "${
                                    coupon.title()
                                } ${stringResource(R.string.only_discount)} $months",
                                color = white,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.overline,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {


                // The icon is tinted boneDark no matter what colours the drawable itself uses.
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_my_payments),
                    contentDescription = "Money icon",
                    modifier = Modifier.padding(end = 8.dp),
                    colorFilter = ColorFilter.tint(boneDark)
                )
                // The month suffix carries its own span style, so it can differ from the amount
                // without a second Text.
                Text(
                    contract.total.display() + AnnotatedString(stringResource(R.string.month), style),
                    color = greyDark,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewContractCard() {
    Terminal1Theme {

        // Sample plan id 1 on a one-month interval, priced at 123.00 MXN.
        val contract = EligibleContract(
            plan = ContractPlan(
                id = 1,
                name = "Plan Premium",
                interval = PlanInterval(1, PlanIntervalType.Month),
                intervalCount = 1,
                percentageIncrease = BigDecimal.ZERO
            ),
            price = SpaceIntervalPrice(PlanInterval(1, PlanIntervalType.Month), Money(BigDecimal("123.00"), Currency.getInstance("MXN"))),
            override = null
        )
        // The only contractPlans entry has plan = 1, which matches the contract's plan id, so the
        // preview shows the badge with a 3-iteration suffix.
        val coupon = Coupon(
            id = 1,
            code = "",
            onlyFirstReservation = false,
            redeemCount = 0,
            contractPlans = listOf(CouponContractPlan(id = 1, plan = 1, iterations = 3)),
            plans = emptyList()
        )

        // The click action does nothing in the preview.
        ContractCard(contract, coupon) {}
    }
}
