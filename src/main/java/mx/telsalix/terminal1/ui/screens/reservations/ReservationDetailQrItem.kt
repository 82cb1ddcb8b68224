/*
 * Shows the entry QR code in a reservation detail list as a lazy-list item, only for a paid
 * reservation that is still upcoming. The bitmap arrives through a Compose State, so the heading
 * appears at once and the image is added once a non-null bitmap is set, because reading the state
 * here recomposes the item on each change. Like the other detail items, it expects a successful
 * API result.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.isUpcoming
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ReservationStatus

@Composable
internal fun LazyItemScope.ReservationDetailQrItem(
    detail: APIResult<ReservationDetail>,
    qrCode: State<Bitmap?>,
) {
    // Throws a ClassCastException unless detail is an APISuccess.
    val reservationDetail = (detail as APISuccess).data
    // Both checks must pass; for example, a paid past reservation or an upcoming unpaid one
    // renders nothing, not even the divider.
    if (reservationDetail.isUpcoming && reservationDetail.status == ReservationStatus.Paid) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Padding on all sides also insets the divider 16 dp from the left and right edges,
            // unlike the heading's horizontal-only padding.
            Divider(Modifier.padding(16.dp))
            Text(
                text = stringResource(R.string.your_code),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = black,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle1
            )

            // QR code
            qrCode.value?.let {
                // A fixed 200 dp square; while the bitmap is still null, only the divider and
                // heading show.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "QR code",
                    modifier = Modifier.size(200.dp)
                )
            }
        }
    }
}
