/*
 * Shows the space filter form and seeds it from values passed in by the screen that opened it.
 * Navigation arguments are written into SpaceFilterViewModel, and the model's state flows are
 * collected and passed to a lazy list of filter controls. Two buttons sit over the bottom of the
 * list, and each gets a click handler built from the model and the nav controller. All edits live
 * in the model, so the screen only reads state and forwards it.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilters
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.SpaceType

@Composable
fun FiltersScreen(
    navController: NavHostController,
    model: SpaceFilterViewModel = hiltViewModel()
) {
    // Values handed over by the screen that opened the filters
    val filters = navController.getArgument<SpaceFilters>("filters")
    val type = navController.getArgument<SpaceType>("type")
    // Handed-over values are written to the model once, on first display, so later edits stay.
    LaunchedEffect(Unit) {
        // The type is written after setFilters, so a handed-over type is the last write to
        // spaceType inside this effect.
        filters?.also { model.setFilters(it) }
        type?.also { model.spaceType.value = it }
    }

    val selectBuilding = navController.getArgument<Building>("selectedBuilding")
    // This sits outside the effect, so it runs on every recomposition while the argument is
    // present. It only ever sets true, and nothing here sets it back to false.
    selectBuilding?.also { model.disableBuildings.value = true }

    // These stay as State objects and are passed down whole, so the list content reads their
    // values itself.
    val amenities = model.amenities.collectAsState()
    val buildings = model.buildings.collectAsState()
    val fromDate = model.fromDate.collectAsState()
    val toDate = model.toDate.collectAsState()
    val startTime = model.start.collectAsState()
    val endTime = model.end.collectAsState()
    val capacity = model.capacity.collectAsState()
    val selectableTypes = model.selectableTypes.collectAsState()
    // Unwrapping with by reads the value in this scope, so a change to disableBuildings or
    // spaceType recomposes FiltersScreen itself.
    val disableBuildings by model.disableBuildings.collectAsState()
    val spaceType by model.spaceType.collectAsState()

    Scaffold(
        topBar = {
            ModalNavigation(
                title = stringResource(R.string.filters),
                closeAction = NavigateUpAction(navController)
            ) },
        content = {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // LazyColumn takes its content as a LazyListScope extension lambda, so
                // FiltersLazyListContent must return that lambda rather than emit UI itself.
                LazyColumn(
                    content = FiltersLazyListContent(
                        disableBuildings = disableBuildings,
                        buildings = buildings,
                        selectableTypes = selectableTypes,
                        spaceType = spaceType,
                        amenities = amenities,
                        viewModel = model,
                        fromDate = fromDate,
                        start = startTime,
                        end = endTime,
                        toDate = toDate,
                        capacity = capacity
                    )
                )
                // Box stacks its children, so this full-size column is drawn over the list. Its
                // bottom arrangement pins the button row to the lower edge, 16dp above it.
                Column(
                    modifier = Modifier.fillMaxSize().padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ){
                        // Both buttons have weight 1f, so they split the width left after the
                        // spacer evenly. For example, a 360dp screen minus 32dp of side padding
                        // and the 16dp spacer leaves two 156dp buttons.
                        SecondaryButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.delete_all),
                            enabled = true,
                            isLoading = false,
                            onClick = ClearAndApplyFilters(model, navController)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        PrimaryButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.apply_filters),
                            enabled = true,
                            isLoading = false,
                            onClick = ApplyFilters(navController, model),
                        )
                    }
                }
            }
        },
    )
}

/**
 * The preview passes a fresh nav controller that has no filter arguments and lets the model come
 * from its default.
 */
@Preview(showBackground = true, backgroundColor = 0xff101420)
@Composable
fun PreviewFiltersScreen() {
    Terminal1Theme {
        FiltersScreen(rememberNavController())
    }
}
