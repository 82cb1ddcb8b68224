/*
 * Shows a pull-to-refresh list of payment choices: one SPEI transfer option, the saved cards from
 * the view model and an "add card" row. Navigation arguments for the SPEI flag and the chosen card
 * are pushed into the view model, and the view model's flows drive which row is marked as
 * selected. Picking an option sends the choice back under the "selectedMethod" and "SelectSPEI"
 * keys, then navigates up. The list appears only after the cards load successfully.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.profile.myPayments.pending.SelectableCardCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.sendResult
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * The view model comes from Hilt by default, so callers normally pass only the nav controller.
 */
@Composable
fun SelectPaymentScreen(
    navController: NavHostController,
    model: SelectPaymentViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    // The state of this one result decides the title, the refresh indicator and the branch of the
    // body shown below.
    val cards: APIResult<List<PaymentMethod>> by model.cards.collectAsState()
    val selectedMethod by model.selectedMethod.collectAsState()
    val isSPEISelected by model.isSPEISelected.collectAsState()

    // The effect is keyed on the argument itself, so it runs again only when a different value
    // arrives, not on every recomposition.
    navController.getArgument<BooleanArgument>("isSPEISelected")?.let {
        LaunchedEffect(it) {
            model.setSPEISelected(it.value)
        }
    }

    // The model's selected card is set from the argument in the same way as the SPEI flag, so the
    // card passed in is marked as selected in the list.
    navController.getArgument<PaymentMethod>("selectedMethod")?.let {
        LaunchedEffect(it) {
            model.setPaymentMethod(it)
        }
    }

    // Keyed on Unit, this collector starts once and runs as long as the screen stays in
    // composition. Any non-null payment result triggers clearStripe(), and null emissions are
    // ignored.
    LaunchedEffect(Unit) {
        model.paymentResult.collect {
            it?.let {
                model.clearStripe()
            }
        }
    }

    // The title stays blank until the cards load successfully, so a loading or failed screen shows
    // only the back button.
    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                if (cards is APISuccess) stringResource(R.string.select_payment_method) else "",
                null,
                onBackClick = { navController.navigateUp() }
            ) {}
        },
        content = {
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing = (cards is APILoading)),
                onRefresh = { model.refresh() },
                indicator = { state, trigger ->
                    SwipeRefreshIndicator(state, trigger)
                }
            ) {
                // The indicator spins while cards is APILoading, and pulling calls
                // model.refresh(). Any state other than loading or success falls to the empty else
                // branch and shows nothing.
                when (cards) {
                    is APILoading -> {
                        // While loading, the area holds only this empty full-size column, and the
                        // refresh indicator is the sole visible feedback.
                        Column(modifier = Modifier.fillMaxSize()) {

                        }
                    }

                    is APISuccess -> {
                        // cards is a delegated property, so Kotlin cannot smart-cast it; the cast
                        // is taken here, as the list is composed, because the list's content is
                        // read again later, when cards may already be loading again.
                        val methods = (cards as APISuccess<List<PaymentMethod>>).data
                        // Rows appear in a fixed order: the SPEI heading and cell, the card
                        // heading, one cell per method and then the add-card row.
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            item {
                                Text(
                                    stringResource(R.string.spei_transfer),
                                    modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )
                                // Choosing SPEI sends null under "selectedMethod" and true under
                                // "SelectSPEI". Both keys are sent on every choice, so the
                                // previous card selection is replaced with null rather than left
                                // behind.
                                SelectableSPEICell(
                                    isSelected = isSPEISelected,
                                    action = {
                                        navController.sendResult(
                                            "selectedMethod",
                                            null
                                        )
                                        navController.sendResult(
                                            "SelectSPEI",
                                            BooleanArgument(true)
                                        )
                                        navController.navigateUp()
                                    }
                                )
                            }
                            // This heading is in its own item, so it still appears when the card
                            // list is empty and the add-card row follows it directly.
                            item {
                                Text(
                                    stringResource(R.string.credit_or_debit_card),
                                    modifier = Modifier.padding(start = 16.dp, top = 40.dp),
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.body2
                                )
                            }
                            // A card is marked selected when it equals model.selectedMethod. For
                            // example, when SPEI is chosen and selectedMethod is null, no card is
                            // highlighted. Choosing a card mirrors the SPEI action: it sends the
                            // card and false for "SelectSPEI".
                            items(methods) { method ->
                                SelectableCardCell(
                                    card = method,
                                    isSelected = method == selectedMethod,
                                    action = {
                                        navController.sendResult(
                                            "selectedMethod",
                                            method
                                        )
                                        navController.sendResult(
                                            "SelectSPEI",
                                            BooleanArgument(false)
                                        )
                                        navController.navigateUp()
                                    }
                                )
                            }
                            item {
                                // addCard() runs in the screen's remembered coroutine scope, which
                                // is cancelled when the screen leaves composition. Unlike the
                                // other rows, this row does not navigate up.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 16.dp, top = 40.dp)
                                        .clickable { scope.launch { model.addCard() } },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The icon's end padding keeps an 8 dp gap before the label,
                                    // and the Row centres both items vertically.
                                    Image(
                                        painterResource(R.drawable.ic_circle_add),
                                        contentDescription = "Add icon",
                                        modifier = Modifier.padding(end = 8.dp)
                                    )
                                    Text(
                                        stringResource(R.string.add_card),
                                        color = black,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.subtitle2
                                    )
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewSelectPaymentScreen() {
    // The preview wraps the screen in the app theme and gives it a fresh nav controller with no
    // back stack or arguments.
    Terminal1Theme {
        SelectPaymentScreen(
            navController = rememberNavController(),
            model = hiltViewModel()
        )
    }
}
