/*
 * Renders one entry of a paid-payments list as a Jetpack Compose cell, plus a preview that builds
 * a sample payment for it. PaidPaymentCell turns a ThinPayment into text through extension helpers
 * for the concept, completion date, payment method and paid amount. Two of those helpers take the
 * Android context read from LocalContext. Tapping the cell calls the caller's action, and the cell
 * keeps no state of its own. The preview wraps the cell in the app theme and takes its building
 * from ThinBuildingProvider.
 */
@file:JvmName("PaidPaymentCellKt")

package mx.telsalix.terminal1.ui.screens.profile.myPayments.paid

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Currency
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.conceptDisplay
import mx.telsalix.terminal1.util.displayPaid
import mx.telsalix.terminal1.util.paymentMethodDisplay
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.SpacePicture
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding
import mx.telsalix.terminal1_connection.model.ThinPayment
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.model.ThinSpace

@Composable
fun PaidPaymentCell(payment: ThinPayment, action: () -> Unit) {
    // Read once per composition and passed to paymentMethodDisplay and displayPaid, the only
    // helpers here that take a context.
    val context = LocalContext.current
    // The click modifier sits on the outermost Column, so taps on the text, the icon, the padding
    // or the divider all invoke action, with no arguments.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { action() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the only weighted child of the Row, this column takes all width left after the
            // unweighted Image is measured, so the icon always keeps its full size at the end.
            Column(
                modifier = Modifier.weight(2f)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f lets the concept take whatever width the date does not need, so a
                    // long concept is constrained rather than pushing the date out of the row.
                    Text(
                        text = payment.conceptDisplay(),
                        modifier = Modifier.weight(1f),
                        color = greyDark,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )
                    // completed is nullable; when null an empty string is shown, so the row still
                    // lays out with the concept alone.
                    Text(
                        text = payment.completed?.bookingFormat() ?: "",
                        color = greyDark,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = payment.paymentMethodDisplay(context),
                        color = black,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )
                    // Unlike the other texts, no colour, weight or style is set, so the paid
                    // amount uses Text's defaults from the surrounding theme.
                    Text(text = payment.displayPaid(context))
                }
            }
            // Trailing icon with 8dp before it and 16dp after, matching the 16dp start padding of
            // the text rows.
            Image(
                painter = painterResource(R.drawable.dots),
                contentDescription = "Next icon",
                modifier = Modifier.padding(start = 8.dp, end = 16.dp)
            )
        }
        // Inset 16dp on both sides, so the separator lines up with the text's start padding and
        // the icon's end padding.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
fun PaidPaymentCellPreview(
    @PreviewParameter(ThinBuildingProvider::class) building: ThinBuilding
) {
    Terminal1Theme {
        // Arguments are positional, so their order must follow the ThinPayment, ThinReservation,
        // ThinSpace and Floor constructors. The amount is 1000 in MXN, and both timestamps use
        // OffsetDateTime.now(), so the shown date depends on when the preview renders.
        PaidPaymentCell(
            action = {},
            payment = ThinPayment(
                1,
                PaymentStatus.Uncollectible,
                Money(BigDecimal(1000.00), Currency.getInstance("MXN")),
                23,
                OffsetDateTime.now(),
                ThinReservation(
                    1,
                    ThinSpace(
                        1,
                        "Reservación CHARLES DE GAULLE | 4 personas",
                        1,
                        SpaceType.Office,
                        Floor(
                            1,
                            "",
                            building
                        ),
                        listOf<SpacePicture>(),
                        "",
                        false
                    ),
                    1,
                    null,
                    null,
                    null,
                    null,
                    ReservationStatus.Paid,
                    1,
                    null
                ),
                null,
                OffsetDateTime.now(),
                false,
                "1234",
                "Credit Card"
            )
        )
    }
}
