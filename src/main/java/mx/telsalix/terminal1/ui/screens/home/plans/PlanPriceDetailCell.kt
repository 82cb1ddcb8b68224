/*
 * Renders the price breakdown for a plan checkout as one Compose column. It has two layouts,
 * chosen by whether the subscription has both a first-payment amount and a monthly total. Within
 * each layout, three checks choose which price rows appear: whether a coupon entry matches the
 * subscription's plan, whether a coupon amount is set, and whether that entry has an iteration
 * count. The view model supplies the observed total and the first-payment discount, and the util
 * extension functions format every amount.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel
import mx.telsalix.terminal1.ui.screens.home.spaces.IVAText
import mx.telsalix.terminal1.ui.screens.home.spaces.PriceText
import mx.telsalix.terminal1.ui.screens.home.spaces.TermsText
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.contractDisplayAttributed
import mx.telsalix.terminal1.util.contractDisplayAttributedWithDiscount
import mx.telsalix.terminal1.util.display
import mx.telsalix.terminal1.util.totalContractBlackDisplay
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Subscription

@Composable
fun PlanPriceDetailCell(
    subscription: Subscription,
    coupon: Coupon?,
    viewModel: PlanCheckoutViewModel
) {
    // collectAsState subscribes to the view model's total, so each new value recomposes this cell.
    // The value is read only in the last fallback branch, where a matching coupon plan exists but
    // no coupon amount is set.
    val total by viewModel.total.collectAsState()
    // Taken here because totalContractBlackDisplay needs a Context besides the string resources.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both amounts must be present for the detailed layout. This makes the `?.` calls on them
        // below always reach the formatter.
        if (subscription.firstAmountTotal != null && subscription.total != null) {
            Text(
                text = stringResource(id = R.string.payment_detail),
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Bold,
                color = black
            )

            // Takes the coupon's first plan entry whose plan equals the subscription's plan. A
            // null coupon, a null plan list or no match all give null.
            val coupon_plan = coupon?.plans?.firstOrNull { it.plan == subscription.plan }
            // With no matching coupon plan, both rows show undiscounted prices.
            if (coupon_plan == null) {
                PriceText(
                    title = stringResource(id = R.string.first_payment),
                    price = subscription.firstAmountTotal?.contractDisplayAttributed()!!
                )
                PriceText(
                    title = stringResource(id = R.string.monthly_payment),
                    price = subscription.total?.contractDisplayAttributed()!!
                )
            } else if (subscription.couponAmount != null) {
                // With an iteration count, the first payment is discounted by
                // viewModel.firstDiscount and the monthly row by couponAmount. A third row then
                // shows the undiscounted total for the payments after that.
                coupon_plan.iterations?.let {
                    PriceText(
                        title = stringResource(id = R.string.first_payment),
                        price = subscription.firstAmountTotal?.contractDisplayAttributedWithDiscount(
                            subscription.firstAmountTotal?.let { it1 -> viewModel.firstDiscount(it1) }
                        )!!
                    )

                    // The label is formatted with it - 1. For example, iterations = 3 passes 2 to
                    // the string.
                    PriceText(
                        title = stringResource(id = R.string.monthly_payment_iterations, it - 1),
                        price = subscription.total?.contractDisplayAttributedWithDiscount(subscription.couponAmount)!!
                    )

                    PriceText(title = stringResource(id = R.string.next_payments),
                        price = subscription.total?.contractDisplayAttributed()!!
                    )
                } ?: run {
                    // With no iteration count, both rows are discounted and no next-payments row
                    // is added.
                    PriceText(
                        title = stringResource(id = R.string.first_payment),
                        price = subscription.firstAmountTotal?.contractDisplayAttributedWithDiscount(
                            subscription.firstAmountTotal?.let { it1 -> viewModel.firstDiscount(it1) })!!
                    )
                    PriceText(
                        title = stringResource(id = R.string.monthly_payment),
                        price = subscription.total?.contractDisplayAttributedWithDiscount(subscription.couponAmount)!!
                    )
                }
            } else {
                // Reached when a coupon plan matches but the subscription has no couponAmount;
                // this shows the same plain rows as the no-coupon case.
                PriceText(
                    title = stringResource(id = R.string.first_payment),
                    price = subscription.firstAmountTotal?.contractDisplayAttributed()!!
                )
                PriceText(
                    title = stringResource(id = R.string.monthly_payment),
                    price = subscription.total?.contractDisplayAttributed()!!
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            TermsText(title = stringResource(id = R.string.monthly_payment_message))
            Divider()
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.first_payment),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.body2,
                    fontWeight = FontWeight.Bold,
                    color = black
                )
                // The subscription formats its own total from the coupon and context. If that
                // returns null, the row shows only its label.
                subscription.totalContractBlackDisplay(coupon, context)?.let {
                    Text(text = it)
                }
            }
            IVAText()
        } else {
            // Second layout, used when either amount is missing. If no coupon plan matches, the
            // column is left empty.
            val coupon_plan = coupon?.plans?.firstOrNull { it.plan == subscription.plan }
            coupon_plan?.let {
                // With a coupon amount, the iteration count decides between a discounted row plus
                // a next-payments row, or a single discounted monthly row.
                subscription.couponAmount?.let {
                    coupon_plan.iterations?.let {
                        PriceText(
                            title = stringResource(id = R.string.payment_iterations, it - 1),
                            price = subscription.total?.contractDisplayAttributedWithDiscount(subscription.couponAmount)!!
                        )
                        PriceText(title = stringResource(id = R.string.next_payments),
                            price = subscription.total?.display()!!
                        )
                    } ?: run {
                        PriceText(title = stringResource(id = R.string.monthly_payment),
                            price = subscription.total?.contractDisplayAttributedWithDiscount(subscription.couponAmount)!!
                        )
                    }
                } ?: run {
                    // Without a coupon amount, the IVA note comes first, then a full-charge row
                    // taken from the view model's total rather than the subscription.
                    IVAText()
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.full_charge),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.body2,
                            fontWeight = FontWeight.Bold,
                            color = black
                        )
                        // While the collected total is null, only the full-charge label is shown.
                        total?.let {
                            Text(text = it.display())
                        }
                    }
                }
            }
        }
    }
}
