/*
 * Shows a pull-to-refresh list of AvailableReservation contracts read from the view model's
 * contracts state. An APILoading state turns on the refresh indicator and shows an empty column. A
 * success state shows the rows, plus an empty-data placeholder when the list is empty. Tapping a
 * row stores that contract as a navigation argument and then opens the detail screen. A value
 * returned under "updatedContract" triggers model.refresh().
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.APILoading
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.AvailableReservation

@Composable
fun MyContractsScreen(
    navController: NavHostController,
    model: MyContractsViewModel = hiltViewModel()
) {
    // collectAsState recomposes on each emission, and the when below branches on the concrete
    // subtype; any subtype other than loading or success renders nothing.
    val contracts: APIResult<List<AvailableReservation>> = model.contracts.collectAsState().value
    //Whenever we come up with details screen we update the contract
    val updatedContract = navController.getResult<AvailableReservation>("updatedContract")
    //When updatedContract is updated we refresh contracts
    updatedContract?.let {
        // Keyed on the returned contract, the effect runs once per distinct value, so ordinary
        // recompositions don't refresh again while a new value restarts it.
        LaunchedEffect(key1 = it) {
            model.refresh()
        }
    }

    TrackScreenView(screenName = "My Contracts", analytics = model.analytics)
    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(id = R.string.my_contracts),
                null,
                onBackClick = { navController.navigateUp() },
                onActionClick = {}
            )
        }
    ) {
        // isRefreshing is true only while the state is APILoading, so the spinner hides as soon as
        // any other result arrives.
        SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing = contracts is APILoading),
            onRefresh = { model.refresh() },
            indicator = { state, trigger -> SwipeRefreshIndicator(state, trigger) }) {
            when(contracts) {
                is APILoading -> Column(Modifier, Arrangement.Top, Alignment.Start) {}
                is APISuccess -> {
                    //Empty Case
                    if (contracts.data.isEmpty()) EmptyPayments(R.drawable.empty_data,
                        stringResource(id = R.string.no_contracts), 96)
                    LazyColumn(Modifier.fillMaxSize()) {
                        items(contracts.data) {
                            MyContractCell(contract = it) {
                                // Hand the selected contract to the detail screen
                                navController.sendArgument("contract", it)
                                // The argument is stored before navigating so the detail screen
                                // can read "contract" when it opens.
                                navController.navigate(Terminal1Screens.MyContractDetailScreen.name)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}

@Preview
@Composable
fun MyContractsScreenPreview() {
    // Only the theme is applied here; no screen content is placed inside it.
    Terminal1Theme {

    }
}
