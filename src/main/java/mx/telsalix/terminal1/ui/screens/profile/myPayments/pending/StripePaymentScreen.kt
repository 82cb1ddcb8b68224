/*
 * Shows the user's stored payment cards so one can be picked, terms accepted and the payment
 * started through StripePaymentViewModel. The model's flows are collected as Compose state, and
 * the screen writes back into the model's mutable values: the chosen card, the terms toggle and
 * the payment intent. The payment intent comes from the navigation arguments. Refresh and payment
 * are delegated to the model, and what the body shows depends on the cards result: a spinner while
 * loading, the list on success, and nothing otherwise.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments.pending

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.myPayments.StripePaymentViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TermsCheck
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.InvoicePaymentIntent
import mx.telsalix.terminal1_connection.model.PaymentMethod

@Composable
fun StripePaymentScreen(
    navController: NavHostController,
    model: StripePaymentViewModel = hiltViewModel(),
) {
    // A change in any of these values recomposes the screen. isPayingEnabled is taken from the
    // model, not worked out here, so the rule for enabling the button lives there.
    val paymentCards: APIResult<List<PaymentMethod>> by model.cards.collectAsState()
    val selectedCard by model.selectedCard.collectAsState()
    val termsAccepted by model.termsAccepted.collectAsState()
    val isPayingEnabled by model.isPayingEnabled.collectAsState()
    val showTerms by model.showTerms.collectAsState()

    // Tied to the composition, so a payment launched here is cancelled if the screen leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // The payment intent is handed over by the previous screen's arguments
    val invoiceArgs = navController.getArgument<InvoicePaymentIntent>("paymentIntent")

    // With no argument, no effect runs and the model keeps its current intent. Keying on the
    // intent makes the assignment run again only when a different value arrives, not on every
    // recomposition.
    invoiceArgs?.let {
        LaunchedEffect(it) {
            model.paymentIntent.value = it
        }
    }

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                if (paymentCards is APISuccess) {
                    stringResource(id = R.string.payments_methods)
                } else {
                    ""
                },
                null,
                onBackClick = { navController.navigateUp() },
                onActionClick = {}
            )
        }
    ) {
        // The indicator stays visible while the cards are loading, so a pull ends only when the
        // model's result moves out of APILoading.
        SwipeRefresh(
            state = rememberSwipeRefreshState(paymentCards is APILoading),
            onRefresh = { model.refresh() },
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // Any other result leaves the refresh area empty.
            when (val data = paymentCards) {
                is APILoading -> CircularProgressIndicator()
                is APISuccess -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item { Divider() }
                    // One cell per card, by index. A cell is highlighted when its card equals
                    // selectedCard, and tapping it stores that card in the model, which recomposes
                    // the cells.
                    items(data.data.count()) { index ->
                        val card = data.data[index]
                        SelectableCardCell(
                            card = card,
                            isSelected = card == selectedCard,
                            action = {
                                model.selectedCard.value = card
                            }
                        )
                    }

                    item {
                        // The toggle flips the model's live value, not the snapshot collected
                        // above.
                        TermsCheck(
                            isChecked = termsAccepted,
                            showTerms = showTerms,
                            onChange = { model.termsAccepted.value = !model.termsAccepted.value }
                        )

                        // Pressing starts retryPayment in the screen's scope. Whether the press
                        // does anything depends on isPayingEnabled.
                        PrimaryButton(
                            text = stringResource(id = R.string.make_payment),
                            enabled = isPayingEnabled,
                            onClick = { coroutineScope.launch { model.retryPayment() } }
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}
