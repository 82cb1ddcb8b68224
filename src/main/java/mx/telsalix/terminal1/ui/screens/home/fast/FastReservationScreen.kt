/*
 * Builds the quick reservation form: the screen collects each of the view model's state flows as
 * Compose state and passes those values, with the model itself, to FastReservationLazyContent to
 * fill a lazy list. A results button sits below the list and is enabled from the model's
 * canContinue flow. Pressing it hands the navigation controller, the chosen type and the model to
 * FastReservationNavigateAction. The back arrow in the top bar only navigates up.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * The model defaults to the Hilt view model of the nearest owner, which is usually the current
 * navigation entry, so the form's values persist across recompositions.
 */
@Composable
fun FastReservationScreen(
    navController: NavHostController,
    model: FastReservationViewModel = hiltViewModel(),
    ) {

    // Each new value from one of these flows recomposes the screen, so the list content and the
    // enabled state of the button are rebuilt from the latest values.
    val spaceType by model.spaceType.collectAsState()
    val date by model.date.collectAsState()
    val start by model.start.collectAsState()
    val end by model.end.collectAsState()
    val fromDate by model.fromDate.collectAsState()
    val toDate by model.toDate.collectAsState()
    val capacity by model.capacity.collectAsState()
    val canContinue by model.canContinue.collectAsState()

    // The selector offers just these two types, in this order.
    val spaceTypes = listOf(SpaceType.MeetingRoom, SpaceType.Office)

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(R.string.reservation_data),
                onBackClick = {
                    navController.navigateUp()
                }
            )
        },
    ) {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selector, then the rows of the chosen type, as FastReservationLazyContent lays
            // them out.
            LazyColumn(
                content = FastReservationLazyContent(
                    spaceType, spaceTypes, model, date, start, end, fromDate, toDate, capacity
                )
            )
            // This Column fills the space left below the list and packs its content at the bottom,
            // so the button sits 16 dp above the bottom edge.
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                PrimaryButton(
                    text = stringResource(R.string.show_results),
                    enabled = canContinue,
                    onClick = {
                        // Only meeting rooms lead to a results screen
                        if (spaceType == SpaceType.MeetingRoom) {
                            // FastReservationNavigateAction returns a function, and the trailing
                            // parentheses invoke it at once.
                            FastReservationNavigateAction(navController, spaceType, model)()
                        }
                    },
                )
            }
        }
    }
}

/**
 * Renders the screen with system UI on a Pixel 3a profile, using a throwaway nav controller.
 */
@Preview(device = "id:pixel_3a", showSystemUi = true)
@Composable
fun PreviewFastReservationScreen() {
    Terminal1Theme {
        FastReservationScreen(rememberNavController())
    }
}
