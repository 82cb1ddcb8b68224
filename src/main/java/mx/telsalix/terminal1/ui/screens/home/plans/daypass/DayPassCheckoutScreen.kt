/*
 * Runs the day-pass checkout screen. Navigation arguments and back-stack results go into
 * DayPassCheckoutViewModel through LaunchedEffect blocks. The model's flows come back as Compose
 * state, and DayPassCheckoutList turns that state into the LazyColumn content. Payment results are
 * collected in a separate coroutine that starts once for the screen.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.PaymentMethod

@Composable
fun DayPassCheckoutScreen(
    navController: NavHostController,
    model: DayPassCheckoutViewModel = hiltViewModel()
) {
    val navBackStackEntry = navController.currentBackStackEntry
    val currentRoute = navBackStackEntry?.destination?.route
    // rememberUpdatedState keeps the route value current on each recomposition, so the route-keyed
    // effect below restarts whenever the destination changes.
    val routeState = rememberUpdatedState(currentRoute)
    val dayPass = navController.getArgument<Building>("planBuilding")
    dayPass?.let {
        // Keying on the Building means setDayPass runs once for each distinct argument value and
        // not on every recomposition. A null argument never reaches the model.
        LaunchedEffect(dayPass) {
            model.setDayPass(it)
        }
    }

    // Holds a result written by a screen pushed on top of this one. It stays null until that
    // screen returns a BooleanArgument, and only then is the model's SEPI flag set.
    val isSPEI = navController.getResult<BooleanArgument>("SelectSPEI")
    isSPEI?.let {
        LaunchedEffect(isSPEI) {
            model.setIsSpeiSelected(it.value)
        }
    }
    // Reload invitations whenever this screen becomes the current destination again
    LaunchedEffect(routeState.value) {
        // The effect restarts on every route change, but invitations load only when the route
        // equals this exact string. For example, a return from the payment picker that restores
        // this route triggers a reload.
        if (routeState.value == "DayPassCheckoutScreen") {
            model.getInvitations()
        }
    }
    val scope = rememberCoroutineScope()
    val planBuilding by model.planBuilding.collectAsState()
    val fromDate by model.fromDate.collectAsState()
    val showingDate by model.showingDate.collectAsState()
    val buildings by model.buildings.collectAsState()
    val invitations by model.invitations.collectAsState()
    val selectedBuilding by model.selectedBuilding.collectAsState()
    val isSpeiPayment by model.isSpeiSelected.collectAsState()
    val paymentMethod by model.paymentMethod.collectAsState()

    val subscription by model.subscription.collectAsState()
    val daypassDetail by model.daypassDetail.collectAsState()
    val isTermAccepted by model.termsAccepted.collectAsState()
    val showTerms by model.showTerms.collectAsState()
    val enabledButton by model.isPayingEnabled.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val coupon by model.coupon.collectAsState()
    val isSetCode by model.isSetCode.collectAsState()
    val orderedDates by model.orderedDates.collectAsState()
    val selectedBuildingPicker by model.selectedBuilding.collectAsState()

    val selectedMethod =
        navController.getResult<PaymentMethod>("selectedMethod")
    // This effect also runs on first composition when no method has been returned yet. In that
    // case setPaymentMethod receives null. clearStripe is called before the new method is set.
    LaunchedEffect(selectedMethod) {
        model.clearStripe()
        model.setPaymentMethod(selectedMethod)
    }

    // Keyed on Unit, the collector is created once. It keeps the subscription value read at that
    // first composition and does not see later values.
    LaunchedEffect(Unit) {
        model.paymentResult.collect(
            PaymentResultCollector(
                subscription,
                navController,
                model
            )
        )
    }

    Scaffold(
        topBar = {
            ModalNavigation(
                title = "",
                closeAction = { navController.navigateUp() }
            )
        }) { paddingValues ->
        Box(Modifier.fillMaxSize()) {
            // DayPassCheckoutList builds the LazyColumn content from the current state snapshot,
            // so it is rebuilt on every recomposition.
            LazyColumn(
                content = DayPassCheckoutList(
                    selectedBuildingPicker,
                    subscription,
                    planBuilding,
                    fromDate,
                    model,
                    showingDate,
                    selectedBuilding,
                    buildings,
                    invitations,
                    coupon,
                    isSetCode,
                    paymentMethod,
                    isSpeiPayment,
                    navController,
                    scope,
                    orderedDates,
                    daypassDetail,
                    isTermAccepted,
                    showTerms,
                    enabledButton,
                    isLoading
                )
            )
        }
    }

}

@Preview(showBackground = true)
@Composable
fun PlanCheckoutScreenPreview() {
    Terminal1Theme {

    }
}
