/*
 * Builds the invoice destination content around the supplied navigation controller.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.ui.screens.profile.company.InvoiceScreen

fun invoiceScreenRoute(
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    // No route arguments are read from the entry.
    return {
        InvoiceScreen(navController = navController)
    }
}
