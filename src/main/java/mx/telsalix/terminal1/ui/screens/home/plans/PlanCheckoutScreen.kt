/*
 * Renders the membership checkout form and keeps all of its state in PlanCheckoutViewModel, whose
 * flows are collected here so each change recomposes the screen. Values handed over through the
 * nav controller are pushed into the model once per distinct value. User edits go back to the
 * model through its setters. The payment cell writes the current choice under string keys before
 * opening the payment selector. The subscribe button awaits the model's subscribe call and picks
 * the status screen from the type of its result.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TermsCheck
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.home.spaces.SelectPaymentCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.display
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.util.totalPlanDisplay
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.SPEIInvoice
import mx.telsalix.terminal1_connection.model.SubscriptionDetail

@Composable
fun PlanCheckoutScreen(navController: NavHostController,
                       model: PlanCheckoutViewModel = hiltViewModel()) {
    // Keying LaunchedEffect on the received plan runs setPlan again only when a different plan
    // arrives, not on every recomposition.
    navController.getArgument<Plan>("plan")?.let {
        LaunchedEffect(it) { model.setPlan(it) }
    }

    // This reads the same "selectedMethod" key that the payment cell's action writes or clears
    // before navigating to the selector.
    navController.getResult<PaymentMethod>("selectedMethod")?.let {
        LaunchedEffect(it) { model.setPaymentMethod(it) }
    }

    // The Boolean arrives wrapped in BooleanArgument and is unwrapped through value before
    // reaching the model.
    navController.getResult<BooleanArgument>("SelectSPEI")?.let {
        LaunchedEffect(it) { model.setIsSpeiSelected(it.value) }
    }

    val scope = rememberCoroutineScope()
    // Each flow is read through collectAsState, so any emission from the model recomposes the
    // parts of the form that read it.
    val plan = model.plan.collectAsState().value
    val buildings = model.buildings.collectAsState().value
    val selectedBuilding = model.selectedBuilding.collectAsState().value
    val people = model.people.collectAsState().value
    val isSpeiSelected = model.isSpeiSelected.collectAsState().value
    val paymentMethod = model.paymentMethod.collectAsState().value
    val termsAccepted = model.termsAccepted.collectAsState().value
    val total = model.total.collectAsState().value
    val isPayingEnabled = model.isPayingEnabled.collectAsState().value
    val isLoading = model.isLoading.collectAsState().value
    val coupon = model.coupon.collectAsState().value
    val isSetCode = model.isSetCode.collectAsState().value
    val subscription = model.subscription.collectAsState().value
    val showTerms = model.showTerms.collectAsState().value
    val context = LocalContext.current

    Scaffold(
        topBar = {
            ModalNavigation(
                "",
                closeAction = {
                    navController.navigateUp()
                })
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderNavigation(stringResource(R.string.your_membership), stringResource(R.string.your_membership_message))

            Spacer(Modifier.height(24.dp))

            plan?.let { PlanSmallCard(it) }

            Spacer(Modifier.height(24.dp))

            // Input is parsed with toIntOrNull, so "3" gives 3, while "" or "abc" gives null. A
            // null count then shows as an empty field.
            PrimaryTextField(
                value = people?.toString() ?: "",
                label = stringResource(R.string.memberships_number),
                onValueChange = {
                    model.setPeople(it.toIntOrNull())
                },
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next)

            // Because the test is != true, the location picker also appears while plan is still
            // null. It is hidden only when the plan reports allBuildings as true.
            if (plan?.allBuildings != true) {
                GenericMenuTextField(
                    value = selectedBuilding,
                    label = stringResource(R.string.location),
                    options = buildings) {
                    model.setBuilding(it)
                }
            }

            // An applied coupon is shown only once a subscription quote exists and isSetCode is
            // set. Its remove action runs removeCoupon in the composition's coroutine scope.
            if (coupon != null && isSetCode && subscription != null) {
                PlanCouponCard(
                    subscription,
                    coupon,
                    action = { scope.launch { model.removeCoupon() }
                })
            } else if (plan != null) {
                // The coupon entry button needs a loaded subscription and no coupon. It also needs
                // either a plan valid in every building or a chosen building.
                if (subscription != null && coupon == null && (plan.allBuildings || selectedBuilding != null)) {
                    PlanCouponButton(viewModel = model)
                }
            }

            // The current SPEI flag is always sent before navigating. The method key is cleared
            // when nothing is chosen, so the selector does not get an earlier method under that
            // key.
            SelectPaymentCell(
                method = paymentMethod,
                spei = isSpeiSelected,
                action = {
                    navController.sendArgument("isSPEISelected", BooleanArgument(isSpeiSelected))
                    paymentMethod?.let {
                        navController.sendArgument("selectedMethod", it)
                    } ?: navController.clearArgument("selectedMethod")
                    navController.navigate(Terminal1Screens.SelectPaymentScreen.name)
                })

            // The price breakdown appears only after the model has produced a subscription and is
            // given the coupon, which may be null.
            subscription?.let {
                PlanPriceDetailCell(it, coupon, model)
            }

            TermsCheck(
                isChecked = termsAccepted,
                showTerms = showTerms,
                onChange = { model.setTermsAccepted(it) }
            )

            Column(
                modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The label prefers the subscription total with the coupon applied and falls back
                // to total displayed in White. With neither present, the button text gets an empty
                // string.
                val totalText = subscription?.let {
                    it.totalPlanDisplay(coupon, context)
                } ?: total?.display(White)
                PrimaryButton(
                    text = stringResource(R.string.subscribe_for, totalText?.toString() ?: ""),
                    enabled = isPayingEnabled,
                    isLoading = isLoading,
                    onClick = {
                        scope.launch {
                            (model.subscribe())?.let {
                                // The SPEIInvoice branch sends both the plan and the invoice, then
                                // opens the SPEI status screen. The SubscriptionDetail branch
                                // sends only the plan. A null result or any other type leaves the
                                // user on this screen.
                                when (it) {
                                    is SPEIInvoice -> {
                                        plan?.let { navController.sendArgument("plan", it) }
                                        // Here it refers to the invoice, because the it inside the
                                        // plan?.let above is scoped to that block.
                                        navController.sendArgument("invoice", it)
                                        navController.navigate(Terminal1Screens.SpeiStatusScreen.name)
                                    }
                                    is SubscriptionDetail -> {
                                        plan?.let { navController.sendArgument("plan", it) }
                                        navController.navigate(Terminal1Screens.PaymentStatusScreen.name)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * The preview passes a fresh nav controller and relies on the default hiltViewModel() for the
 * model.
 */
@Preview
@Composable
fun PlanCheckoutScreenPreview() {
    Terminal1Theme {
        PlanCheckoutScreen(rememberNavController())
    }
}
