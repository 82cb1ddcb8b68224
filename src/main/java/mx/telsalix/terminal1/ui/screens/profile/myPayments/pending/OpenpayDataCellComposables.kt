package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1_connection.model.InvoiceStatus
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import java.time.OffsetDateTime

object OpenpayDataCellComposables {
    /**
     * The receiver is RowScope, so this must be invoked inside a Row. The text fills the row width
     * less 16dp on each side and is centered, in bold black caption style.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val openpayLink: @Composable RowScope.() -> Unit = {
        Text(
            text = "https://www.openpay.mx",
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            color = black,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )
    }

    /**
     * The invoice is built from positional arguments, so each value depends on SPEIInvoice's
     * parameter order. The amount is zero MXN, and all three timestamps come from
     * OffsetDateTime.now(), so they take the current time each time this runs.
     */
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val preview: @Composable () -> Unit = {
        OpenpayDataCell(
            SPEIInvoice(
                1,
                1,
                Money.zeroMXN,
                OffsetDateTime.now(),
                OffsetDateTime.now(),
                InvoiceStatus.Open,
                "agreement",
                "bank",
                "clabe",
                "name",
                "description",
                OffsetDateTime.now(),
            ),
        )
    }
}
