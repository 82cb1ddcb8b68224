/*
 * Shows the reservations screen for a collaborator: while the collaborator flow yields null it
 * shows an empty-section screen, otherwise a search field, a two-tab row and the upcoming or past
 * list for the chosen tab. The selected tab lives in the view model, while each tab's search text
 * lives in composition state, so switching tabs keeps both queries. A reservation picked from
 * either list is stored as a navigation argument before the detail screen opens. A result returned
 * under "reservationEdit" sets a reload flag for the upcoming list.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.reservations.ReservationsViewModel
import mx.telsalix.terminal1.ui.components.EmptySectionScreen
import mx.telsalix.terminal1.ui.components.SearchTextField
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.reservations.past.PastReservationsScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.UpcomingReservationsScreen
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.emptyReservations
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.ReservationDetail

@ExperimentalMaterialApi
@Composable
fun ReservationsScreen(
    navController: NavHostController,
    model: ReservationsViewModel = hiltViewModel()
) {
    // Starts at null, so the first frame always takes the empty-section branch until the flow
    // emits a collaborator.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    // Read from the view model rather than remembered locally, so a tab click writes there and the
    // new value comes back through this collection to recompose the screen.
    val tabIndex = model.tabIndex.collectAsState().value
    // Order matters: index 0 is the upcoming title and 1 the past title, matching the when
    // branches below.
    val tabTitles = listOf(stringResource(R.string.upcoming_reservations), stringResource(R.string.past_reservations))
    var search by remember { mutableStateOf("") }
    // Kept apart from search so each tab holds its own query; the field shows whichever string
    // belongs to the current tab.
    var searchPast by remember { mutableStateOf("") }
    var debounceJob: Job? by remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Passed only to the upcoming list; the past list takes no reload flag.
    var needReload by remember { mutableStateOf(false) }
    // A returned edit result triggers a reload
    val result = navController.getResult<ReservationDetail>("reservationEdit")
    if (result != null) {
        // Keyed on the result, so the effect runs again only when a different result arrives, not
        // on every recomposition.
        LaunchedEffect(result) {
            needReload = true
        }
    }

    // Called on each composition of this screen with the name "Reservations" and whatever
    // model.shareAnalytics() returns.
    TrackScreenView("Reservations", model.shareAnalytics())

    if (collaborator.value != null) {
        Scaffold(
            topBar = reservationsTopBar
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Search text is updated right away; a debounce job is restarted on each change
                SearchTextField(
                    null,
                    value = if (tabIndex == 0) search else searchPast,
                    onValueChange = { searchText ->
                        if (tabIndex == 0) {
                            search = searchText
                        } else {
                            searchPast = searchText
                        }
                        debounceJob?.cancel()
                        debounceJob = coroutineScope.launch(Dispatchers.Default) {
                            delay(300)
                        }
                    })
                // Tab clicks only set the view model's index; the selected title is drawn black
                // and the others greyRegular.
                TabRow(
                    selectedTabIndex = tabIndex,
                    backgroundColor = white,
                    contentColor = boneDark,
                    tabs = {
                        tabTitles.forEachIndexed { index, title ->
                            Tab(
                                selected = tabIndex == index,
                                onClick = { model.tabIndex.value = index },
                                text = {
                                    Text(
                                        text = title,
                                        color = if (tabIndex == index) black else greyRegular,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.button
                                    )
                                }
                            )
                        }
                    }
                )
                // Only indices 0 and 1 render content; any other index leaves the area below the
                // tabs empty.
                when (tabIndex) {
                    // The argument is stored before navigate is called, so it is in place when the
                    // detail destination is requested.
                    0 -> UpcomingReservationsScreen(search = search, needReload = needReload, action = { reservation ->

                        navController.sendArgument("reservation", reservation)
                        // Then navigate
                        navController.navigate(Terminal1Screens.ReservationDetailScreen.name)
                    })
                    // The past list sends the reservation under the same "reservation" key.
                    1 -> PastReservationsScreen(search = searchPast, action = { reservation ->

                        navController.sendArgument("reservation", reservation)
                        // Then navigate
                        navController.navigate(Terminal1Screens.ReservationDetailScreen.name)
                    })
                }
            }
        }
    } else {
        // Shown whenever no collaborator is available, including before the flow's first emission.
        EmptySectionScreen(navController, emptyReservations)
    }

}

@ExperimentalMaterialApi
@Preview
@Composable
fun ReservationsScreenPreview() {
    // Wrapping in the theme gives the previewed top bar the app theme's colors and typography.
    Terminal1Theme {
        // The preview renders only the top bar.
        reservationsTopBar()
    }
}
