/*
 * Provides a composable lambda, usable as a lazy list item through its LazyItemScope receiver,
 * that emits only an empty Spacer 24dp tall.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val reservationDetailBottomSpacer : @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
