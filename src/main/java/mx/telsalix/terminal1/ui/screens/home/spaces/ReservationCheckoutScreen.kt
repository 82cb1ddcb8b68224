package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel
import mx.telsalix.terminal1.ui.components.CouponButton
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TermsCheck
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.PaymentMethod
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.SpaceDetail

/**
 * Checkout of a reservation just created: the price detail, a coupon, credits, the payment method
 * and the terms, then the payment. What was reserved comes in as navigation arguments; the payment
 * method comes back as results of the payment method screen.
 */
@Composable
fun ReservationCheckoutScreen(
    navController: NavHostController,
    model: ReservationCheckoutViewModel = hiltViewModel()
) {
    // The screen is composed again on coming back from the payment method screen, and the model's
    // reservation by then carries the coupon or credits applied here, so arguments only fill what
    // the model does not hold yet.
    navController.getArgument<SpaceDetail>("spaceDetail")?.let {
        LaunchedEffect(it) { if (model.space.value == null) model.setSpaceDetail(it) }
    }
    navController.getArgument<ContractPlan>("contractPlan")?.let {
        LaunchedEffect(it) { if (model.contractPlan.value == null) model.setContractPlan(it) }
    }
    navController.getArgument<Coupon>("coupon")?.let {
        LaunchedEffect(it) { if (model.coupon.value == null) model.setCoupon(it) }
    }
    navController.getArgument<Reservation>("reservation")?.let {
        LaunchedEffect(it) { if (model.reservation.value == null) model.setReservation(it) }
    }

    // SelectPaymentScreen answers with a card, or with SPEI and no card.
    val selectedMethod = navController.getResult<PaymentMethod>("selectedMethod")
    LaunchedEffect(selectedMethod) {
        selectedMethod?.let { model.setPaymentMethod(it) }
    }
    navController.getResult<BooleanArgument>("SelectSPEI")?.let {
        LaunchedEffect(it) { model.setIsSpeiSelected(it.value) }
    }

    // The payment method screen adds cards through the same Stripe sheet, so only the checkout on
    // screen takes the sheet's results.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            model.handlingStripe.value = event.targetState.isAtLeast(Lifecycle.State.STARTED)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ReservationCheckoutDisposeEffect(lifecycleOwner, observer)
    }

    val scope = rememberCoroutineScope()
    val space = model.space.collectAsState().value
    val reservation = model.reservation.collectAsState().value
    val contractPlan = model.contractPlan.collectAsState().value
    val coupon = model.coupon.collectAsState().value
    val isSetCode = model.isSetCode.collectAsState().value
    val credits = model.credits.collectAsState().value
    val currentCredit = model.currentCredit.collectAsState().value
    val isPointsSelected = model.isPointsSelected.collectAsState().value
    val paymentMethod = model.paymentMethod.collectAsState().value
    val isSpeiSelected = model.isSpeiSelected.collectAsState().value
    val termsAccepted = model.termsAccepted.collectAsState().value
    val showTerms = model.showTerms.collectAsState().value
    val isPayingEnabled = model.isPayingEnabled.collectAsState().value
    val isLoading = model.isLoading.collectAsState().value

    space?.let {
        LaunchedEffect(it) {
            model.paymentResult.collect(ReservationCheckoutResultCollector(model, navController, it))
        }
    }

    Scaffold(
        topBar = {
            ModalNavigation(title = "", closeAction = { navController.navigateUp() })
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderNavigation(stringResource(R.string.reservation), space?.name)

            reservation?.let {
                PriceDetailCell(it, contractPlan, coupon, model)

                // A code typed here shows as a card that removes it; otherwise the field to type one.
                if (coupon != null && isSetCode) {
                    CouponCard(coupon, it, RemoveCouponAction(scope, model))
                } else {
                    CouponButton(model)
                }
            }

            if (credits.isNotEmpty()) {
                CreditsCard(
                    credits = credits,
                    currentCredit = currentCredit,
                    isPointsSelected = isPointsSelected,
                    actionPoints = UsePointsToggle(model, scope),
                    action = UseCreditAction(model, scope)
                )
            }

            // A company space is billed to the company, so no payment method is asked for.
            if (space?.company == null) {
                SelectPaymentCell(
                    paymentMethod,
                    isSpeiSelected,
                    SelectPaymentMethodAction(navController, isSpeiSelected, paymentMethod)
                )
            }

            TermsCheck(
                isChecked = termsAccepted,
                showTerms = showTerms,
                onChange = TermsAcceptedAction(model)
            )

            Spacer(Modifier.height(40.dp))

            PrimaryButton(
                text = stringResource(R.string.pay),
                enabled = isPayingEnabled,
                isLoading = isLoading,
                onClick = PayAction(scope, model, navController, space)
            )

            Spacer(Modifier.height(24.dp))
        }
    }
}
