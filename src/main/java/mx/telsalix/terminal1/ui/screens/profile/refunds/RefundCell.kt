/*
 * Renders one refund as a list row: an icon on the left and a text column on the right, with a
 * divider below. All values come straight from the Refund passed in, and the composable keeps no
 * state of its own. The text column shows an optional reservation line, a line built from the
 * creation time, the refunded points, and the remaining credits, computed as points minus used. A
 * preview function builds a full Refund with nested payment, reservation and space objects, and
 * takes the building from a preview parameter provider.
 */
package mx.telsalix.terminal1.ui.screens.profile.refunds

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.PointsDepositStatus
import mx.telsalix.terminal1_connection.model.Refund
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding
import mx.telsalix.terminal1_connection.model.ThinPayment
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.model.ThinSpace
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Currency

/**
 * Stateless, so it recomposes whenever the caller passes a different Refund, since every shown
 * value is read from it.
 */
@Composable
fun RefundCell(
    refund: Refund
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 12dp vertical padding spaces the row. Vertical centering keeps the 48dp icon aligned
        // with the text block whether it has three or four lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied before size, so the icon takes 80dp of width: 16dp on each side
            // plus the 48dp image.
            Image(
                painter = painterResource(id = R.drawable.ic_refund_circle),
                contentDescription = "Refund icon",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(48.dp)
            )
            // As the only weighted child of the Row, this column fills all the width left after
            // the icon. The weight value matters only relative to other weighted siblings, and
            // there are none.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Because of the safe calls, this line is left out when the refund has no payment,
                // the payment has no reservation, or display is null. The other three lines still
                // render.
                refund.payment?.reservation?.display?.let {
                    Text(
                        text = it,
                        color = black,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.body1
                    )
                }
                // The creation timestamp is formatted by bookingFormat and passed as the format
                // argument of the cancellation string resource.
                Text(
                    text = stringResource(
                        id = R.string.cancellation,
                        refund.created.bookingFormat()
                    ),
                    color = greyRegular,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
                // The label and the raw points value are joined with a colon, giving "…: 1" for
                // the preview refund.
                Text(
                    text = stringResource(id = R.string.refund) + ": " + refund.points,
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
                // Remaining credits are computed here, not stored: the preview's points 1 and used
                // 1 give 0. The difference is shown as is, so a used value above points displays a
                // negative number.
                Text(
                    text = stringResource(id = R.string.available_credits) + ": " + (refund.points - refund.used),
                    color = orange,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.button
                )


            }
        }
        // The divider sits under the row inside the outer Column and is inset 16dp on both sides,
        // which separates consecutive cells.
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

/**
 * The preview renders one cell per building the provider yields. The refund data is the same each
 * time, apart from the floor's building.
 */
@Composable
@Preview
fun RefundCellPreview(
    @PreviewParameter(ThinBuildingProvider::class) building: ThinBuilding
) {
    Terminal1Theme {
        // The sample has points equal to used, so the available-credits line previews as 0, and
        // the payment is marked Uncollectible while the reservation is Paid.
        RefundCell(
            Refund(
                id = 1,
                payment = ThinPayment(
                    id = 1,
                    status = PaymentStatus.Uncollectible,
                    amount = Money(BigDecimal(1000.0), Currency.getInstance("MXN")),
                    points = 0,
                    completed = OffsetDateTime.now(),
                    reservation = ThinReservation(
                        id = 1,
                        space = ThinSpace(
                            id = 1,
                            name = "CHARLES DE GAULLE",
                            capacity = 1,
                            type = SpaceType.Office,
                            floor = Floor(id = 1, name = "", building = building),
                            pictures = emptyList(),
                            color = "",
                            isOnlyPlan = false
                        ),
                        owner = 1,
                        status = ReservationStatus.Paid,
                        groupSize = 1,
                    ),
                    invoiceRequested = false,
                    last4 = "1234",
                    method = "Credit Card"
                ),
                points = 1,
                used = 1,
                status = PointsDepositStatus.Active,
                expiration = null,
                created = OffsetDateTime.now()
            )
        )
    }
}
