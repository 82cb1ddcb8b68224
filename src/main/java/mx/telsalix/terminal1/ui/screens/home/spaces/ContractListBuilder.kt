/*
 * Fills a LazyListScope with one ContractCard per eligible contract, read from state when invoked,
 * plus a trailing spacer. Each card's click launches a coroutine in the given scope that checks
 * sign-in, asks the view model to reserve the contract's plan and, on a non-null result, sends
 * checkout arguments to the nav controller before navigating.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.domain.home.spaces.EligibleContract
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.SpaceDetail

/**
 * Contract list construction by demand. When a contract is chosen, [viewModel] makes a
 * reservation and, if it succeeds, navigates to [navController]'s ReservationCheckoutScreen;
 * LoginScreen is opened instead if no [collaborator] is signed in.
 */
internal class ContractListBuilder(
    private val eligibleContracts: State<List<EligibleContract>>,
    private val coupon: Coupon?,
    private val scope: CoroutineScope,
    private val collaborator: State<Collaborator?>,
    private val navController: NavHostController,
    private val viewModel: ReservationSetupViewModel,
    private val space: SpaceDetail
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // The list is read once, so the count given to items and every index lookup use the same
        // list even if the state changes meanwhile.
        val contracts = eligibleContracts.value
        listScope.items(contracts.size) { index ->
            val contract = contracts[index]
            ContractCard(contract, coupon) {
                scope.launch {
                    // navigate returns immediately, so with no collaborator signed in the
                    // reservation step below is skipped after LoginScreen is opened.
                    if (collaborator.value == null) {
                        navController.navigate(Terminal1Screens.LoginScreen.name)
                        return@launch
                    }
                    // A null reservation ends the click here: no arguments are sent and no
                    // navigation happens.
                    viewModel.makeReservation(contract.plan)?.let { reservation ->
                        navController.sendArgument("reservation", reservation)
                        navController.sendArgument("spaceDetail", space)
                        navController.sendArgument("contractPlan", contract.plan)
                        // With no coupon, the "coupon" argument is not sent at all rather than
                        // sent as null.
                        if (coupon != null) {
                            navController.sendArgument("coupon", coupon)
                        }
                        navController.navigate(Terminal1Screens.ReservationCheckoutScreen.name)
                    }
                }
            }
        }
        // This is added once after the cards, so an empty contract list still yields this single
        // 16dp item.
        listScope.item { Spacer(modifier = Modifier.height(16.dp)) }
    }

}
