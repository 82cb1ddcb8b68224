/*
 * Draws one tappable row in a pending-payments list. The top line shows the payment concept and
 * its status label. The bottom line shows the amount followed by its currency code, plus the due
 * date. A trailing arrow icon and an inset divider close the row. The preview builds a sample
 * payment whose space's floor takes its building from `ThinBuildingProvider`.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.OffsetDateTime
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Error
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Poppins
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.conceptDisplay
import mx.telsalix.terminal1.util.formattedAmount
import mx.telsalix.terminal1.util.statusColor
import mx.telsalix.terminal1.util.statusDisplay
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.PaymentStatus
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding
import mx.telsalix.terminal1_connection.model.ThinPayment
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.model.ThinSpace

@Composable
fun PendingPaymentCell(payment: ThinPayment, action: () -> Unit) {
  // Clickable sits on the outermost column, so a tap anywhere in the cell calls `action`,
  // including on the icon and the divider.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = action)
  ) {
    // The text column is the only weighted child here. It takes whatever width the arrow icon and
    // its padding leave.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The weight of 2f only matters relative to other weighted siblings. The icon has no weight,
      // so this column simply fills the remaining width.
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

          // Weights of 2f and 1f give the concept two thirds of the line and the status one third.
          // Long concepts therefore wrap instead of pushing the status label off screen.
          Text(
            text = payment.conceptDisplay(),
            modifier = Modifier.weight(2f),
            color = GreyDark,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.button,
          )
          // Right alignment keeps the status label flush with the right edge of its third, level
          // with the due date on the line below.
          Text(
            text = payment.status.statusDisplay(),
            modifier = Modifier.weight(1f),
            color = GreyDark,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Right,
            style = MaterialTheme.typography.button,
          )
        }
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Two spans share one `Text` so the amount and its code sit on a single baseline. Both
          // spans take the status color. For the preview's 1000 MXN, the result is "$" plus the
          // output of `formattedAmount`, then "MXN" in the smaller 11sp size.
          Text(text = buildAnnotatedString {
            withStyle(style = SpanStyle(
              color = payment.status.statusColor(),
              fontSize = 16.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = Poppins
            )
            ) {
              // The "$" sign is added here as a fixed character. It does not change with the
              // currency code appended after it.
              append(
                "$" + payment.amount.formattedAmount()
              )
            }
            withStyle(style = SpanStyle(
              color = payment.status.statusColor(),
              fontSize = 11.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = Poppins
            )
            ) {
              // `currencyCode` is a `java.util.Currency`, and its own `currencyCode` gives the ISO
              // 4217 letters. They are appended with no space after the amount.
              append(payment.amount.currencyCode.currencyCode)
            }
          })
          // A null due date renders as an empty string, so the row keeps its layout. Only
          // `PaymentStatus.Open` uses Black; every other status, such as the preview's
          // Uncollectible, uses Error.
          Text(
            text = payment.dueDate?.bookingFormat() ?: "",
            color = if (payment.status == PaymentStatus.Open) Black else Error,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1,
          )
        }
      }
      Icon(
        painter = painterResource(id = R.drawable.ic_next),
        contentDescription = "Next icon",
        modifier = Modifier
          .padding(start = 8.dp, end = 16.dp)
      )
    }
    // The divider is inset 16dp on both sides, matching the start padding of the text rows.
    Divider(modifier = Modifier.padding(horizontal = 16.dp))
  }
}


/**
 * The preview renders once for each building that `ThinBuildingProvider` supplies. The building
 * reaches the cell only through the floor of the sample space.
 */
@Preview
@Composable
fun PendingPaymentCellPreview(@PreviewParameter(provider = ThinBuildingProvider::class) building: ThinBuilding) {
  Terminal1Theme {
    // Uncollectible is chosen here, so the amount spans get that status's color. The due-date
    // text, when present, is shown in Error.
    PendingPaymentCell(
      payment = ThinPayment(
        1,
        PaymentStatus.Uncollectible,
        Money(BigDecimal(1000), Currency.getInstance("MXN")),
        23,
        null,
        ThinReservation(
          id = 1,
          space = ThinSpace(
            id = 1, name = "INDIRA GANDHI | 5 PERSONAS",
            capacity = 5, type = SpaceType.Office,
            floor = Floor(1, "", building), pictures = listOf(),
            color = "", isOnlyPlan = false
          ),
          owner = 1, status = ReservationStatus.Paid, groupSize = 1
        ),
        null,
        OffsetDateTime.now(),
        false,
        "1234",
        "Credit Card",
      ),
      action = {}
    )
  }
}
