/*
 * Wraps ReservationsScreen in a parameterless composable lambda that builds a remembered
 * navigation controller and hands it to the screen.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/**
 * The opt-in covers experimental Foundation and Material APIs so callers need not opt in.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
val reservationsPreview : @Composable () -> Unit = { ReservationsScreen(rememberNavController()) }
