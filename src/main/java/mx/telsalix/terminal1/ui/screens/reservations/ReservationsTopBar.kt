/*
 * Provides a composable lambda that draws a TopAppBar titled with the bookings string resource, on
 * a white background.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.white

/**
 * Elevation set to 0dp means the bar casts no shadow.
 */
val reservationsTopBar : @Composable () -> Unit = {
    TopAppBar(
        title = { Text(text = stringResource(id = R.string.bookings)) },
        backgroundColor = white,
        elevation = 0.dp,
    )
}
