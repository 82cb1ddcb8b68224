/*
 * Renders the content of a sheet for a single paid payment: an illustration, a title, an
 * explanatory message and two tappable rows. The first row requests an invoice and the second
 * requests a clarification. The composable holds no state of its own. It reads the payment's
 * completion date once per composition and hands taps to the caller through the two callbacks. The
 * invoice row is dimmed and inert unless the payment was completed in the current month, while the
 * clarification row always responds.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.paid

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.isDateInCurrentMonth
import mx.telsalix.terminal1_connection.model.ThinPayment

/**
 * The payment may be null, and so may its completion date; both cases leave the invoice row
 * disabled rather than failing.
 */
@Composable
fun PaidModal(payment: ThinPayment?, invoiceAction: () -> Unit, supportAction: () -> Unit) {

    // Invoices can only be requested for payments completed in the current month
    val dateInCurrentMonth = payment?.let {
        it.completed?.let { paymentDate -> paymentDate.isDateInCurrentMonth() }
    } == true

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.request_invoice),
            contentDescription = "Alert sheet image",
            modifier = Modifier
                .size(200.dp)
                .padding(vertical = 16.dp)
        )

        Text(
            text = stringResource(id = R.string.my_payment_detail),
            modifier = Modifier.padding(top = 16.dp),
            color = Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )

        Text(
            text = stringResource(id = R.string.my_payment_detail_message),
            modifier = Modifier.padding(bottom = 24.dp),
            color = GreyRegular,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.caption
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .alpha(if (dateInCurrentMonth) 1f else 0.5f)
                .clickable(
                    enabled = dateInCurrentMonth,
                    onClick = invoiceAction
                ),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_request_invoice),
                contentDescription = "Credits icon",
                modifier = Modifier.padding(end = 4.dp)
            )

            Text(
                text = stringResource(id = R.string.request_invoice),
                color = Black,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2
            )
        }

        Divider(modifier = Modifier.padding(vertical = 16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp)
                .clickable(
                    onClick = supportAction
                ),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_request_inquiry),
                contentDescription = "Credits icon",
                modifier = Modifier.padding(end = 4.dp)
            )

            Text(
                text = stringResource(id = R.string.request_clarification),
                color = Black,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PaidModalPreview() {
    Terminal1Theme() {
        // Previewing with a null payment shows the invoice row in its dimmed, disabled state.
        PaidModal(payment = null, invoiceAction = {}, supportAction = {})
    }
}
