/*
 * Renders the payment details and bank-transfer instructions for one pending SPEIInvoice as a
 * single scrolling-free column, with no state of its own beyond a remembered browser intent. The
 * invoice flows straight into InfoCell rows: deadline, beneficiary and description at the top,
 * then two cards that each list the fields a payer must type into their bank, then bank logos, a
 * footnote, a link button and a logo. Nullable invoice fields fall back to empty strings, so every
 * row always renders, and a preview composable at the end feeds the screen a hand-built sample
 * invoice.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.InfoCell
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.GreyLightest
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.getDisplay
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Currency
import mx.telsalix.terminal1_connection.model.InvoiceStatus
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.SPEIInvoice

/**
 * Stateless: everything shown is read from the invoice or from resources, so the column recomposes
 * only when the caller passes a different invoice.
 */
@Composable
fun OpenpayDataCell(invoice: SPEIInvoice) {
    // The context is captured during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The intent is remembered so the same object survives recompositions instead of being rebuilt
    // each time; it has no keys, so it is never recreated for a new invoice, which is fine because
    // it does not depend on the invoice.
    val intent = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.openpay.mx"))
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.purchase_details),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
            color = BoneDark,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
        )

        // expiresAt is nullable; when it is null the row still appears with an empty value rather
        // than being hidden.
        InfoCell(
            title = stringResource(id = R.string.payment_deadline),
            value = invoice.expiresAt?.bookingFormat() ?: ""
        )

        // The beneficiary is a fixed literal, not an invoice field, and the same literal is
        // repeated in the second card, so both places must be edited together.
        InfoCell(
            title = stringResource(id = R.string.beneficiary),
            value = "Acme Travel"
        )

        // A null description becomes an empty string; the same fallback is used for the concept
        // row in the first card.
        InfoCell(
            title = stringResource(id = R.string.description),
            value = invoice.description.orEmpty()
        )

        Text(
            text = stringResource(id = R.string.steps_payment),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
            color = BoneDark,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp)
                .fillMaxWidth()
        )

        // First instruction card, headed by R.string.from_bbva; it and the second card share the
        // same colour, shape, zero elevation and padding, so style changes belong in both.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            backgroundColor = GreyLightest,
            shape = MaterialTheme.shapes.large,
            elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
                Text(
                    text = stringResource(id = R.string.from_bbva),
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.padding(16.dp)
                )

                Text(
                    text = stringResource(id = R.string.bbva_instruction_1),
                    color = GreyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                )

                // The same invoice fields appear in both cards under different titles: agreement
                // is the agreement number here and the reference in the second card, and name is
                // the reference here and the concept there.
                InfoCell(
                    title = stringResource(id = R.string.agreement_number),
                    value = invoice.agreement
                )

                Text(
                    text = stringResource(id = R.string.bbva_instruction_2),
                    color = GreyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                )
                // Amounts in both cards go through the same getDisplay formatter, so they always
                // match each other.
                InfoCell(title = stringResource(id = R.string.reference), value = invoice.name)
                InfoCell(title = stringResource(id = R.string.amount), value = invoice.amount.getDisplay())
                InfoCell(title = stringResource(id = R.string.concept), value = invoice.description.orEmpty())
            }
        }

        // Second instruction card, headed by R.string.from_other_bank, for payers whose account is
        // not covered by the first card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            backgroundColor = GreyLightest,
            shape = MaterialTheme.shapes.large,
            elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
                Text(
                    text = stringResource(id = R.string.from_other_bank),
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.padding(16.dp)
                )

                Text(
                    text = stringResource(id = R.string.banks_instruction_1),
                    color = GreyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                )
                InfoCell(title = stringResource(id = R.string.beneficiary), value = "Acme Travel")
                // The destination bank is a fixed literal rather than an invoice field, while
                // clabe in the next row is shown only in this card.
                InfoCell(title = stringResource(id = R.string.destination_bank), value = "BBVA Bancomer")
                InfoCell(title = stringResource(id = R.string.clabe), value = invoice.clabe)
                InfoCell(title = stringResource(id = R.string.concept), value = invoice.name)
                InfoCell(title = stringResource(id = R.string.reference), value = invoice.agreement)
                InfoCell(title = stringResource(id = R.string.amount), value = invoice.amount.getDisplay())
            }
        }

        // All four logos carry a weight, so they share the row's width in proportion to it: the
        // weights sum to 4.1, giving the first two about 29% each (1.2 / 4.1), the third about 15%
        // (0.6 / 4.1) and the last about 27% (1.1 / 4.1).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.citibanamex),
                contentDescription = "Citibanamex Logo",
                modifier = Modifier.weight(1.2f)
            )
            // Padding is applied after weight, so it shrinks the image inside its share of the row
            // instead of changing the share itself.
            Image(
                painter = painterResource(id = R.drawable.banorte),
                contentDescription = "Banorte Logo",
                modifier = Modifier
                    .weight(1.2f)
                    .padding(end = 12.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.bbva),
                contentDescription = "BBVA Logo",
                modifier = Modifier.weight(0.6f)
            )
            Image(
                painter = painterResource(id = R.drawable.santander),
                contentDescription = "Santander Logo",
                modifier = Modifier
                    .weight(1.1f)
                    .padding(start = 12.dp)
            )
        }

        Text(
            text = stringResource(id = R.string.spei_other_banks),
            color = Black,
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )

        // Clicking hands the remembered intent to the captured context, which asks the system for
        // an app that can view the address.
        TextButton(onClick = { context.startActivity(intent) }) {
            Text(
                text = stringResource(id = R.string.openpay_info),
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.body2
            )
        }

        // The vertical padding follows width, so it adds space above and below the image without
        // changing its 88 dp width.
        Image(
            painter = painterResource(id = R.drawable.openpay),
            contentDescription = "Open Pay Logo",
            modifier = Modifier
                .width(88.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp, bottom = 40.dp)
        )
    }
}

/**
 * Preview only; it builds a sample invoice from positional arguments, so the order must follow the
 * SPEIInvoice constructor whenever that constructor changes.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun OpenpayDataCellPreview() {
    Terminal1Theme {
        // now is read once, so both timestamp arguments get the same value; the deadline row
        // therefore shows the moment the preview was rendered.
        val now = OffsetDateTime.now()
        OpenpayDataCell(
            SPEIInvoice(
                1, 1, Money(BigDecimal("100.00"), Currency.getInstance("MXN")), now, null, InvoiceStatus.Open,
                "1234567", "BBVA", "012180001234567897", "Terminal 1", null, now
            )
        )
    }
}
