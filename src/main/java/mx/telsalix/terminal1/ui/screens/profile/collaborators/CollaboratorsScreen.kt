/*
 * Shows a company's collaborators as a pull-to-refresh list, driven by state flows from an
 * injected view model. The screen collects the company, the collaborator list, and the loading and
 * refreshing flags. The list being empty or not sets both the top bar title and whether the list
 * or the empty state is drawn. Moving to the add and detail screens first stores an argument with
 * sendArgument and then navigates, and both actions do nothing when the company is null.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.collaborators.CollaboratorsViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.sendArgument

@Composable
fun CollaboratorsScreen(navController: NavHostController, model: CollaboratorsViewModel = hiltViewModel()) {

    // A null company removes the add icon (rightIcon becomes null through takeIf), makes cells
    // pass showDetail as false, and turns both navigation actions into no-ops.
    val company = model.company.collectAsState().value
    // Kept as a State and read through .value inside the lambdas below, so the title and the list
    // branch each read the current list where they use it.
    val collaborators = model.collaborators.collectAsState()
    // Used only to hold back the empty state while a load is running, so an empty list during
    // loading draws nothing instead of the empty message.
    val isLoading = model.isLoading.collectAsState().value
    // Feeds rememberSwipeRefreshState so the indicator follows the view model's refresh flag
    // rather than local gesture state.
    val isRefreshing by model.isRefreshing.collectAsState()

    TrackScreenView("Collaborators", model.shareAnalytics())

    Scaffold(
            topBar = {
                TopAppBarBackNavigation(
                        title = if (!collaborators.value.isEmpty()) {
                            // The title is blank whenever the list is empty, for example on first
                            // load before any collaborators arrive.
                            stringResource(id = R.string.collaborators)
                        } else {
                            ""
                        },
                        rightIcon = R.drawable.ic_add.takeIf { company != null },
                        onBackClick = { navController.navigateUp() },
                        onActionClick = {
                            company?.let {
                                // The company is stored under "company" before navigating, so the
                                // add screen can read it once it opens.
                                navController.sendArgument("company", it)
                                navController.navigate(Terminal1Screens.AddCollaboratorScreen.name)
                            }
                        }
                )
            },
            content = {

                SwipeRefresh(
                        state = rememberSwipeRefreshState(isRefreshing),
                        onRefresh = { model.refresh() },
                        indicator = { swipeState, trigger ->
                            SwipeRefreshIndicator(state = swipeState, refreshTriggerDistance = trigger)
                        },
                        content = {
                            when (collaborators.value.isEmpty()) {
                                // One CollaboratorCell is drawn per collaborator, in list order.
                                false -> {
                                    LazyColumn(Modifier.fillMaxSize()) {
                                        items(collaborators.value) { collaborator ->
                                            CollaboratorCell(
                                                    collaborator = collaborator,
                                                    showDetail = company != null,
                                                    action = {
                                                        company?.let {

                                                            // Only the collaborator is sent; the company check
                                                            // just gates the tap, matching showDetail.
                                                            navController.sendArgument("collaborator", collaborator)

                                                            // This runs only after sendArgument, so the detail
                                                            // screen finds the tapped collaborator already
                                                            // stored.
                                                            navController.navigate(Terminal1Screens.CollaboratorDetailScreen.name)
                                                        }
                                                    }
                                            )
                                        }
                                    }
                                }
                                // An empty list shows either nothing (still loading) or the empty
                                // state. It never shows an empty LazyColumn.
                                true -> {
                                    // Only show the empty state once loading has finished
                                    if (!isLoading) {
                                        // The company is passed on even when it is null, so the
                                        // empty state gets the same nullable value the top bar
                                        // uses.
                                        EmptyCollaborators(company)
                                    }
                                }
                            }
                        }
                )
            }
    )
}

/**
 * Renders the screen on a Pixel XL frame inside the app theme, using a nav controller that exists
 * only for the preview.
 */
@Preview(
        device = Devices.PIXEL_XL
)
@Composable
fun CollaboratorsScreenPreview() {
    Terminal1Theme {
        CollaboratorsScreen(navController = rememberNavController())
    }
}
