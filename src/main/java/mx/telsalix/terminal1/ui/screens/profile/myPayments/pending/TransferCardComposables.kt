/*
 * Provides a preview of TransferCard with a fixed Spanish title and message saying that a transfer
 * has not been confirmed yet.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.runtime.Composable

object TransferCardComposables {
    @Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:function-naming")
    internal val preview: @Composable () -> Unit = {
        TransferCard(
            "Transferencia pendiente",
            "No hemos recibido confirmación de la transferencia, si ya la realizaste vuelve en unos minutos para confirmar.",
        )
    }
}
