/*
 * Previews a reservation status cell with a title from the string resources and a fixed Spanish
 * message.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

internal object ReservationStatusCellComposables {
    internal val preview: @Composable () -> Unit = {
        ReservationStatusCell(
            title = stringResource(R.string.stripe_pending),
            message = "Ve a tu perfil, a la sección de pagos para más detalle"
        )
    }
}
