/*
 * Runs the subscribe step of checkout in a coroutine on the given scope. When the view model
 * returns a SPEI invoice, the invoice and, if present, the day pass are stored as navigation
 * arguments before moving to the SPEI status screen.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.SPEIInvoice

internal class DayPassCheckoutSubscribeAction(private val scope: CoroutineScope, private val viewModel: DayPassCheckoutViewModel, private val navController: NavHostController, private val daypassDetail: DayPass?): Function0<Unit> {
  override fun invoke() {
    scope.launch {
      // A null result, or any result other than a SPEI invoice, ends the action without
      // navigating.
      viewModel.subscribe()?.let {
        // Only a SPEI invoice leads on to the transfer status screen
        if (it is SPEIInvoice) {
          // Arguments are sent before navigate so they are in place when the status screen opens.
          navController.sendArgument("invoice", it)
          daypassDetail?.let { navController.sendArgument("dayPass", it) }
          navController.navigate(Terminal1Screens.SpeiStatusScreen.name)
        }
      }
    }
  }
}
