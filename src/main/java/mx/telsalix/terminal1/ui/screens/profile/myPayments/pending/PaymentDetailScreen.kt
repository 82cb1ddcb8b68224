/*
 * Shows the detail of one pending payment. The payment passed in from the previous screen is
 * handed to PaymentDetailViewModel, and the screen then reads back two values from it: the payment
 * and its loaded detail. The summary card uses only the payment: its concept, due date and total.
 * The area below depends on whether the detail is still loading or has loaded, and on whether it
 * carries a Stripe invoice, an Openpay invoice or both. Each button stores data with sendArgument
 * before calling navigate, because the routes are only screen names.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentDetailViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.poppins
import mx.telsalix.terminal1.ui.theme.warningLight
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.conceptDisplay
import mx.telsalix.terminal1.util.displayDate
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getDisplay
import mx.telsalix.terminal1.util.getMessage
import mx.telsalix.terminal1.util.getStatusDisplay
import mx.telsalix.terminal1.util.invitationFormat
import mx.telsalix.terminal1.util.message
import mx.telsalix.terminal1_connection.model.InvoiceStatus
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.ThinPayment

/**
 * Takes its input from the current back stack entry rather than from route parameters, so it needs
 * a NavHostController that the previous screen has filled through sendArgument.
 */
@Composable
fun PaymentDetailScreen(
    navController: NavHostController,
    model: PaymentDetailViewModel = hiltViewModel()
) {
    // If no "payment" argument is stored, setPayment is never called and the screen draws whatever
    // the model already holds. Keying LaunchedEffect on the payment makes setPayment run once per
    // distinct payment instead of on every recomposition.
    navController.getArgument<ThinPayment>("payment")?.let {
        LaunchedEffect(it) {
            model.setPayment(it)
        }
    }

    // Read on each recomposition. The payment is nullable, so every use below is null-guarded and
    // falls back to a placeholder while it is absent.
    val payment = model.payment.value
    val detail = model.detail.value

    // The title is a fixed string whatever the payment. Back pops one level and the action slot
    // does nothing.
    Scaffold(topBar = {
        TopAppBarBackNavigation(
            stringResource(id = R.string.stripe_pending),
            null,
            onBackClick = { navController.navigateUp() },
            onActionClick = {}
        )
    }) {
        // The whole page scrolls as one column, so the status cards and buttons stay reachable on
        // small screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp)
                    .padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.small,
                backgroundColor = white,
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Falls back to the reservation string when the payment is null or has not
                    // been set yet.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp),
                        text = payment?.conceptDisplay() ?: stringResource(id = R.string.reservation),
                        textAlign = TextAlign.Center,
                        color = black,
                        style = MaterialTheme.typography.h4,
                        fontWeight = FontWeight.Bold
                    )
                    // With no due date the line is left out entirely instead of showing an empty
                    // row.
                    payment?.dueDate?.let {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            text = it.displayDate(),
                            textAlign = TextAlign.Center,
                            color = black,
                            style = MaterialTheme.typography.body1,
                            fontWeight = FontWeight.Light
                        )
                    }
                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(id = R.string.total_to_pay),
                            color = black,
                            style = MaterialTheme.typography.subtitle2,
                            fontWeight = FontWeight.Bold
                        )
                        // The amount and its currency code are two spans in one Text, joined by a
                        // newline so the smaller code sits under the figure, right-aligned.
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = boneDark,
                                        fontSize = 22.sp,
                                        fontFamily = poppins,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    // When the payment or its amount is missing, this span is just
                                    // "$".
                                    append("$" + (payment?.amount?.getDisplay() ?: ""))
                                }
                                withStyle(
                                    SpanStyle(
                                        color = boneDark,
                                        fontSize = 11.sp,
                                        fontFamily = poppins,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    // A missing currency code leaves an empty second line after
                                    // the newline rather than removing it.
                                    append("\n" + (payment?.amount?.currencyCode?.currencyCode ?: ""))
                                }
                            },
                            textAlign = TextAlign.Right,
                        )
                    }
                }
            }

            // Loading shows a spinner and success shows the invoice sections. Any other detail
            // state draws nothing here, and the clarification button below still appears.
            when (detail) {
                is APILoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(28.dp)
                            .padding(vertical = 8.dp)
                            .fillMaxWidth(),
                        color = black,
                        strokeWidth = 2.dp,
                    )
                }
                is APISuccess -> {
                    // For Stripe, only the raw status string "open" offers payment. The intent's
                    // status card appears only when a payment intent exists, but the Pay button is
                    // shown either way.
                    detail.data.stripeInvoice?.let { invoice ->
                        if (invoice.status == "open") {
                            invoice.paymentIntent?.let { intent ->
                                TransferCard(
                                    title = intent.getStatusDisplay(),
                                    message = intent.getMessage(null)
                                )
                            }
                            PrimaryButton(
                                text = stringResource(id = R.string.pay)
                            ) {
                                // The intent is sent from the current entry because the route is
                                // only the screen name and carries no data. If the intent is null,
                                // navigation still happens without it.
                                invoice.paymentIntent?.let {
                                    navController.sendArgument("paymentIntent", it)
                                }
                                // Runs after sendArgument, so the intent is stored on the current
                                // entry before it is left.
                                navController.navigate(Terminal1Screens.StripePaymentScreen.name)
                            }
                        } else {
                            // Any other Stripe status shows the invoice's own status and message,
                            // and there is no way to pay from here.
                            TransferCard(
                                title = invoice.getStatusDisplay(),
                                message = invoice.message
                            )
                        }
                    }

                    // Separate from the Stripe block, so both sections render when the detail
                    // holds both invoices. The branch is chosen by the payment's status, not the
                    // invoice's. Open shows a pending transfer warning, Uncollectible or Void
                    // shows an expired notice, and any other status shows nothing for this
                    // invoice.
                    detail.data.openpayInvoice?.let { invoice ->
                        if (payment?.status == PaymentStatus.Open) {
                            TransferCard(
                                title = stringResource(id = R.string.pending_transfer),
                                message = stringResource(id = R.string.pending_transfer_message),
                                color = warningLight
                            )
                            // Transfer data is shown only while the invoice itself is still open.
                            // An open payment whose invoice is not open gets the warning card
                            // alone.
                            if (invoice.status == InvoiceStatus.Open) {
                                OpenpayDataCell(invoice = invoice)
                            }
                        } else if (listOf(
                                PaymentStatus.Uncollectible,
                                PaymentStatus.Void
                            ).contains(payment?.status)
                        ) {
                            // When the expiry date is known it is appended to the message after a
                            // space. Otherwise a generic "passed" message is used.
                            invoice.expiresAt?.let {
                                TransferCard (
                                    title = stringResource(id = R.string.transfer_expired),
                                    message = stringResource(id =R.string.transfer_expired_message) + " " + it.invitationFormat()
                                )
                            } ?: run {
                                TransferCard(
                                    title = stringResource(id = R.string.transfer_expired),
                                    message = stringResource(id = R.string.transfer_passed)
                                )
                            }
                        }
                    }
                }
                else -> {
                }
            }


            // Keeps the clarification button apart from the status section, whether or not that
            // section drew anything.
            Spacer(modifier = Modifier.height(40.dp))

            // Tapping does nothing while the payment is null, so no navigation happens without
            // data to send.
            PrimaryButton(
                text = stringResource(id = R.string.request_clarification)
            ) {
                payment?.let {
                    // Stored under the same "payment" key this screen reads its own input from at
                    // the top of the function.
                    navController.sendArgument("payment", it)
                    navController.navigate(Terminal1Screens.InquiryScreen.name)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws only an empty Terminal1Theme, and PaymentDetailScreen itself is not called here.
 */
@Preview(showBackground = true)
@Composable
fun PaymentDetailScreenPreview() {
    Terminal1Theme {
    }
}
