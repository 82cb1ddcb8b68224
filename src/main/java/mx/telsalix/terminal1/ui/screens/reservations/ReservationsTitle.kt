/*
 * Holds a composable lambda that shows the bookings string resource as plain Text in the default
 * style.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mx.telsalix.terminal1.R

val reservationsTitle : @Composable () -> Unit = { Text(text = stringResource(id = R.string.bookings)) }
