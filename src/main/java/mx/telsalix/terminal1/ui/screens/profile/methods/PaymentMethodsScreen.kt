/*
 * Displays the user's saved payment methods from the view model's cards flow, and lets the user
 * pull to refresh, remove a card after confirming in a bottom sheet, or add a new card. Each
 * recomposition reads the latest APIResult, and only an APISuccess builds the list and the title.
 * Tapping a card's action stores that card in cardToDelete and opens the sheet. Confirming passes
 * the stored card to model.delete and then hides the sheet. Refresh and add go straight to
 * model.refresh and model.addCard.
 */
package mx.telsalix.terminal1.ui.screens.profile.methods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel
import mx.telsalix.terminal1.ui.components.AlertSheet
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * Needs a NavHostController only for the back arrow; the view model defaults to a Hilt-provided
 * instance scoped to the current navigation entry.
 */
@ExperimentalMaterialApi
@Composable
fun PaymentMethodsScreen(navController: NavHostController, model: PaymentMethodsViewModel = hiltViewModel()) {
        // The value is read fresh on every recomposition and may be null. Null, loading and any
        // non-success result all leave the area under the top bar blank.
        val cardResult: APIResult<List<PaymentMethod>>? = model.cards.collectAsState().value
        // Holds the card waiting for confirmation across recompositions. It starts null and is
        // never cleared after a delete or a cancel; the next card tap simply overwrites it.
        var cardToDelete by remember { mutableStateOf<PaymentMethod?>(null) }
        // Sheet show and hide are suspend calls, so every click handler below launches them in
        // this composition-bound scope.
        val scope = rememberCoroutineScope()

        // The sheet starts hidden and only opens from a card's action, so the confirmation never
        // appears without a tap.
        val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        // The flag is recomputed on each recomposition, so the pull indicator keeps spinning while
        // the result is APILoading and stops once any other result arrives.
        val refreshState = rememberSwipeRefreshState(cardResult is APILoading)

        // Screen tracking runs as part of this composition, using the fixed name and whatever
        // model.shareAnalytics() returns.
        TrackScreenView("Payment Methods", model.shareAnalytics())

        // The confirmation sheet wraps the whole screen. Its positive action deletes the pending
        // card; its negative action only hides the sheet and leaves cardToDelete as it was.
        ModalBottomSheetLayout(
                sheetContent = {
                        AlertSheet(
                                R.drawable.logout,
                                stringResource(R.string.delete_payment_method),
                                stringResource(R.string.delete_payment_message),
                                stringResource(R.string.yes_delete_payment),
                                stringResource(R.string.no_delete_payment),
                                action = {
                                   scope.launch{
                                       // If no card has been chosen, confirming does nothing and
                                       // the sheet stays open. Otherwise delete is called before
                                       // hide in the same coroutine, so the sheet closes only
                                       // after that call returns.
                                       cardToDelete?.let {
                                               model.delete(it)
                                               state.hide()
                                       }
                                   }
                                },
                                close = { scope.launch { state.hide() } }
                        )
                },
                sheetState = state,
                sheetShape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                )
        ) {
                // The title is blank unless the cards loaded successfully. For example, a refresh
                // that moves the result to APILoading blanks the title until the next success.
                Scaffold(topBar = {
                        TopAppBarBackNavigation(
                                if (cardResult is APISuccess) stringResource(R.string.payments_methods) else "",
                                null,
                                onBackClick = { navController.navigateUp() }) {
                        }
                }) {
                        // Pulling down calls model.refresh. The spinner then follows refreshState
                        // rather than the pull itself, because refreshState is driven by
                        // cardResult.
                        SwipeRefresh(
                                state = refreshState,
                                onRefresh = { model.refresh() },
                                indicator = { state, trigger ->
                                        SwipeRefreshIndicator(
                                                modifier = Modifier
                                                        .padding(bottom = 16.dp),
                                                shape = CircleShape,
                                                backgroundColor = white,
                                                state = state,
                                                refreshTriggerDistance = trigger
                                        )
                                }
                        ) {
                                // The list exists only in the success state, so the add-card row
                                // also cannot be reached while loading or after a failure.
                                if (cardResult is APISuccess) {
                                        LazyColumn(
                                                modifier = Modifier.fillMaxSize()
                                        ) {
                                                // The first item is either the empty-state
                                                // placeholder or the section header, never both.
                                                // With an empty list the layout is placeholder, then
                                                // no card rows, then the add row.
                                                item {
                                                        if (cardResult.data.isEmpty()) {
                                                                // The last argument 64 is handed to EmptyPayments
                                                                // unchanged.
                                                                EmptyPayments(R.drawable.empty_data,  stringResource(id = R.string.empty_payment), 64)
                                                        } else {
                                                                Text(text = stringResource(id = R.string.saved_methods),
                                                                        modifier = Modifier
                                                                                .padding(start = 16.dp, top = 16.dp),
                                                                        color = black,
                                                                        fontWeight = FontWeight.Bold,
                                                                        style = MaterialTheme.typography.body2)
                                                        }
                                                }
                                                // Emits one CardCell per payment method, in the
                                                // order the view model supplies them. No item keys
                                                // are given, so rows are tracked by position.
                                                items(cardResult.data) { card: PaymentMethod ->
                                                        CardCell(card, action = {
                                                                scope.launch {
                                                                        // The card is stored before the sheet opens, so a
                                                                        // confirmation always acts on the most recently
                                                                        // tapped card.
                                                                        cardToDelete = card
                                                                        state.show()
                                                                }
                                                        })
                                                }
                                                // The add-card row is always the last item, whether
                                                // the list is empty or not.
                                                item {
                                                        Row(
                                                                modifier = Modifier
                                                                        .padding(
                                                                                start = 16.dp,
                                                                                top = 40.dp
                                                                        )
                                                                        .clickable(true, onClick = {
                                                                                scope.launch {
                                                                                        // Launched in the screen's scope, so it is tied to
                                                                                        // this composition like the sheet calls.
                                                                                        model.addCard()
                                                                                }
                                                                        }),
                                                                verticalAlignment = Alignment.CenterVertically,
                                                                horizontalArrangement = Arrangement.Start
                                                        ) {
                                                                // The icon and the label share one clickable Row, so
                                                                // a tap on either one starts adding a card.
                                                                Image(
                                                                        painter = painterResource(id = R.drawable.ic_circle_add),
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
                        }
                }
        }
}

/**
 * Preview de PaymentMethodsScreen
 */
@ExperimentalMaterialApi
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PaymentMethodsScreenPreview() {
        // Renders the screen inside the app theme with a fresh nav controller. The view model
        // comes from the default hiltViewModel() parameter.
        Terminal1Theme {
                PaymentMethodsScreen(rememberNavController())
        }
}
