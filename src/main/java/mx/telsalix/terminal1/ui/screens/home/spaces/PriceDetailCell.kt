/*
 * Renders the price breakdown card at reservation checkout, choosing which payment rows to show
 * from the reservation's amounts, the contract plan's iteration count and an optional coupon.
 * PriceDetailCell builds the column and shows a single full-charge row when the first amount or
 * the recurring total is missing. Otherwise it walks a chain of branches, tied together by a local
 * handled flag, that emit PriceText rows and then a first-payment summary row. Discounted amounts
 * come either from the view model's firstDiscount or from the reservation's couponAmount.
 * PriceText, IVAText and TermsText are small styled text helpers the card reuses. Nothing is
 * remembered between compositions, so each recomposition rebuilds the rows from the arguments.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.util.contractDisplayAttributed
import mx.telsalix.terminal1.util.contractDisplayAttributedWithDiscount
import mx.telsalix.terminal1.util.textDisplayAttributed
import mx.telsalix.terminal1.util.totalContractBlackDisplay
import mx.telsalix.terminal1.util.totalDisplay
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Reservation

/**
 * Lays out the price detail of one reservation, where a null plan, coupon or amount each falls
 * back to a simpler set of rows. Both top-level branches end with the email-access terms text and
 * a divider.
 */
@Composable
fun PriceDetailCell(reservation: Reservation, plan: ContractPlan?, coupon: Coupon? = null, viewModel: ReservationCheckoutViewModel) {

    // The context is read here in composable scope because totalContractBlackDisplay needs it
    // further down, inside the summary row.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp,
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Without both the first amount and the recurring total there is nothing to split into
        // payments, so only the tax note and one full-charge line are shown.
        if (reservation.firstAmountTotal == null || reservation.total == null) {

            IVAText()

            // The label takes weight 1f, so it fills the leftover width and pushes the amount to
            // the row's end.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(id = R.string.full_charge),
                    modifier = Modifier.weight(1f),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )

                // totalDisplay formats the reservation as a whole here, since no per-payment
                // amounts are available in this branch.
                Text(text = reservation.totalDisplay())
            }

        } else {

            // The null check on the branch above guarantees both values here, and copying them
            // into locals gives every row below non-null amounts.
            val firstAmountTotal = reservation.firstAmountTotal!!
            val total = reservation.total!!

            Text(
                text = stringResource(id = R.string.payment_detail),
                modifier = Modifier.padding(bottom = 4.dp),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )

            // A plain local rather than remembered state, it only coordinates the branches within
            // a single composition pass, and it starts false on every recomposition.
            var handled = false

            // This block runs only when the plan has an iteration count; without one, handled
            // stays false and the monthly-payment layout further down is used instead.
            plan?.iterations?.let { iterations ->

                coupon?.contractPlans?.firstOrNull { it.plan == reservation.contractPlan }?.let { contractPlan ->
                    handled = true

                    // handled was set just above, before this check, so a matching coupon plan
                    // keeps both fallback blocks from running even when couponAmount is null.
                    val couponAmount = reservation.couponAmount
                    if (couponAmount != null) {
                        val couponIterations = contractPlan.iterations
                        // A null coupon iteration count short-circuits this to false, and the
                        // undivided discounted layout under the check below is then used instead.
                        val couponFirstAmountHandled = couponIterations != null &&
                                when {
                                    (couponIterations < iterations) -> {

                                        // The coupon covers fewer payments than the plan. For
                                        // example, with iterations = 12 and couponIterations = 3
                                        // this shows a discounted first payment, a row with count
                                        // 2 discounted by couponAmount, a row with count 9 at the
                                        // full total, and then the last payment if there is one.
                                        PriceText(
                                            title = stringResource(id = R.string.first_payment),
                                            price = firstAmountTotal.contractDisplayAttributedWithDiscount(
                                                viewModel.firstDiscount(
                                                    firstAmountTotal
                                                )
                                            )
                                        )

                                        PriceText(
                                            title = stringResource(id = R.string.payment_iterations, couponIterations - 1),
                                            price = total.contractDisplayAttributedWithDiscount(
                                                couponAmount
                                            )
                                        )

                                        // These remaining payments fall outside the coupon's
                                        // reach, so they use the undiscounted formatter.
                                        PriceText(
                                            title = stringResource(id = R.string.payment_iterations, iterations - couponIterations),
                                            price = total.contractDisplayAttributed()
                                        )

                                        reservation.lastAmountTotal?.let {
                                            PriceText(
                                                title = stringResource(id = R.string.last_payment),
                                                price = it.contractDisplayAttributed()
                                            )
                                        }

                                        // Each when arm ends with true so couponFirstAmountHandled
                                        // records that rows were drawn and the fallback under it
                                        // is skipped.
                                        true
                                    }

                                    // The coupon covers exactly the plan's payments. The first
                                    // payment and the remaining iterations - 1 payments are
                                    // discounted, and the last payment, when present, is shown
                                    // without discount.
                                    couponIterations == iterations -> {
                                        PriceText(
                                            title = stringResource(id = R.string.first_payment),
                                            price = firstAmountTotal.contractDisplayAttributedWithDiscount(
                                                viewModel.firstDiscount(firstAmountTotal)
                                            )
                                        )

                                        PriceText(
                                            title = stringResource(id = R.string.payment_iterations, iterations - 1),
                                            price = total.contractDisplayAttributedWithDiscount(
                                                couponAmount
                                            )
                                        )

                                        reservation.lastAmountTotal?.let {

                                            PriceText(
                                                title = stringResource(id = R.string.last_payment),
                                                price =
                                                if (couponIterations == iterations) it.contractDisplayAttributed()
                                                else {
                                                    it.contractDisplayAttributedWithDiscount(
                                                        viewModel.firstDiscount(it)
                                                    )
                                                }
                                            )
                                        }

                                        true
                                    }

                                    else -> { // couponIterations > iterations

                                        // The coupon outlasts the plan, for example
                                        // couponIterations = 12 with iterations = 6. Every row is
                                        // then discounted: the first and last by firstDiscount,
                                        // and the middle row, with count 5 in this example, by
                                        // couponAmount.
                                        PriceText(
                                            title = stringResource(id = R.string.first_payment),
                                            price = firstAmountTotal.contractDisplayAttributedWithDiscount(
                                                viewModel.firstDiscount(firstAmountTotal)
                                            )
                                        )

                                        PriceText(
                                            title = stringResource(id = R.string.payment_iterations, iterations - 1),
                                            price = total.contractDisplayAttributedWithDiscount(
                                                couponAmount
                                            )
                                        )

                                        reservation.lastAmountTotal?.let {
                                            PriceText(
                                                title = stringResource(id = R.string.last_payment),
                                                price = it.contractDisplayAttributedWithDiscount(
                                                    viewModel.firstDiscount(it)
                                                )
                                            )
                                        }

                                        true
                                    }
                                }

                        // This is reached only when the matched coupon plan has no iteration
                        // count. The coupon discount is then applied to all iterations - 1 middle
                        // payments and to the last payment.
                        if (!couponFirstAmountHandled) {
                            PriceText(
                                title = stringResource(id = R.string.first_payment),
                                price = firstAmountTotal.contractDisplayAttributedWithDiscount(
                                    viewModel.firstDiscount(
                                        firstAmountTotal
                                    )
                                )
                            )

                            PriceText(
                                title = stringResource(id = R.string.payment_iterations, iterations - 1),
                                price = total.contractDisplayAttributedWithDiscount(couponAmount)
                            )

                            reservation.lastAmountTotal?.let {
                                PriceText(
                                    title = stringResource(id = R.string.last_payment),
                                    price = it.contractDisplayAttributedWithDiscount(
                                        viewModel.firstDiscount(
                                            it
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                // This is true only when no coupon plan matches the reservation's plan, or there
                // is no coupon. The same three-part layout is then shown with every amount
                // undiscounted.
                if (!handled) {
                    handled = true

                    PriceText(
                        title = stringResource(id = R.string.first_payment),
                        price = firstAmountTotal.contractDisplayAttributed()
                    )

                    // The count passed is iterations - 1 because the first payment has its own row
                    // above. For example, a 12-iteration plan yields a row with count 11.
                    PriceText(
                        title = stringResource(id = R.string.payment_iterations, iterations - 1),
                        price = total.contractDisplayAttributed()
                    )

                    reservation.lastAmountTotal?.let {

                        PriceText(
                            title = stringResource(id = R.string.last_payment),
                            price = it.contractDisplayAttributed()
                        )
                    }
                }
            }

            // Still false here only when the plan or its iteration count is null. These rows use a
            // first payment plus a monthly amount instead of counted iterations.
            if (!handled) {
                // firstOrNull picks the first coupon plan whose plan equals the reservation's. Any
                // later duplicates are ignored, and the elvis run below handles the case with no
                // match.
                coupon?.contractPlans?.firstOrNull { it.plan == reservation.contractPlan }?.let { contractPlan ->
                    val couponAmount = reservation.couponAmount
                    if (couponAmount != null) {
                        // PriceText returns Unit, so this let yields a non-null value whenever
                        // iterations is set, and the run below runs only when the coupon plan has
                        // no iteration count. With a count of 4, the discounted row gets count 3.
                        contractPlan.iterations?.let {
                            PriceText(
                                title = stringResource(id = R.string.first_payment),
                                price = firstAmountTotal.contractDisplayAttributedWithDiscount(
                                    viewModel.firstDiscount(
                                        firstAmountTotal
                                    )
                                )
                            )

                            PriceText(
                                title = stringResource(id = R.string.payment_iterations, it - 1),
                                price = total.contractDisplayAttributedWithDiscount(couponAmount)
                            )

                            // After the coupon's discounted payments, the ongoing monthly amount
                            // is listed at the full total.
                            PriceText(
                                title = stringResource(id = R.string.monthly_payment),
                                price = total.contractDisplayAttributed()
                            )

                        } ?: run {
                            // With no coupon iteration count, the discount has no end, so the
                            // monthly row itself carries couponAmount.
                            PriceText(
                                title = stringResource(id = R.string.first_payment),
                                price = firstAmountTotal.contractDisplayAttributedWithDiscount(
                                    viewModel.firstDiscount(
                                        firstAmountTotal
                                    )
                                )
                            )

                            PriceText(
                                title = stringResource(id = R.string.monthly_payment),
                                price = total.contractDisplayAttributedWithDiscount(couponAmount)
                            )
                        }
                    }
                } ?: run {
                    // No matching coupon plan: the first payment and the monthly amount are both
                    // shown at face value. A matching plan with a null couponAmount does not reach
                    // this block, because the if expression in that lambda yields Unit, not null.
                    PriceText(
                        title = stringResource(id = R.string.first_payment),
                        price = firstAmountTotal.contractDisplayAttributed()
                    )

                    PriceText(
                        title = stringResource(id = R.string.monthly_payment),
                        price = total.contractDisplayAttributed()
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The monthly-payment note is shown only when split amounts exist, in every layout
            // this branch can choose.
            TermsText(title = stringResource(id = R.string.monthly_payment_message))

            Divider()

            // A summary line repeats the first-payment label in bold and places the coupon-aware
            // amount at the right.
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.first_payment),
                    modifier = Modifier.weight(1f),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )

                // The amount is formatted from the reservation, coupon and context, and when the
                // formatter returns null only the label is shown.
                reservation.totalContractBlackDisplay(coupon, context)?.let {
                    Text(text = it)
                }

            }

            IVAText()
        }

        // Shared by both branches: the email-access note and the closing divider close the card
        // whatever rows came before.
        Spacer(modifier = Modifier.height(8.dp))

        TermsText(title = stringResource(id = R.string.payment_email_access))

        Divider()
    }
}

/**
 * A single title and amount row, used for every payment line in PriceDetailCell.
 */
@Composable
fun PriceText(title: String, price: AnnotatedString) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The plain title passes through textDisplayAttributed, so it is styled the same way as
        // the amounts.
        Text(text = title.textDisplayAttributed())
        // SpaceBetween pushes the price to the far edge, and End alignment keeps multi-line
        // amounts flush right.
        Text(text = price, textAlign = TextAlign.End)
    }
}

/**
 * A grey body2 note built from the iva_included resource, shown above the full charge and below
 * the first-payment summary.
 */
@Composable
fun IVAText() {
    Text(
        text = stringResource(id = R.string.iva_included),
        color = greyRegular,
        style = MaterialTheme.typography.body2
    )
}

/**
 * A light grey caption with 8dp bottom padding, which leaves a gap before the divider that follows
 * it in PriceDetailCell.
 */
@Composable
fun TermsText(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 8.dp),
        color = greyRegular,
        fontWeight = FontWeight.Light,
        style = MaterialTheme.typography.caption
    )
}
