/*
 * Renders the company profile screen from a view model's company, collaborating and loading
 * states, collected so the screen recomposes when they change. A company passed back under the
 * "company" navigation result key is written into the view model, which then updates the top bar
 * and body. The edit action and the empty-state button open the edit screen, and the data view
 * opens the invoice screen.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.CompanyViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.Company

@Composable
fun CompanyScreen(navController: NavHostController, model: CompanyViewModel = hiltViewModel()) {

    val company = model.company.collectAsState()
    val collaborating = model.collaborating.collectAsState()
    // isLoading is read once as a plain value, while company and collaborating stay State objects
    // that are read inside the Scaffold lambdas.
    val isLoading = model.isLoading.collectAsState().value

    // A company returned from the edit screen replaces the current one
    val result = navController.getResult<Company>("company")

    if (result != null) {
        // Keyed on the result, so the write runs once for each new returned company, not on every
        // recomposition.
        LaunchedEffect(result) {
            model.company.value = result
        }
    }

    TrackScreenView(
        screenName = "My Company",
        analytics = model.shareAnalytics()
    )

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = "",
                rightAction = if (company.value != null) stringResource(R.string.edit) else null,
                onBackClick = { navController.navigateUp() },
                onActionClick = { navController.navigate(Terminal1Screens.EditCompanyScreen.name) }
            )
        }, content = { paddingValues ->

            if (company.value == null && collaborating.value == null) {
                // While loading with both values null, the body stays blank instead of briefly
                // showing the empty state.
                if (!isLoading) {
                    EmptyCompany(
                    ) { navController.navigate(Terminal1Screens.EditCompanyScreen.name) }
                }
            } else {
                // Reached when either value is present, so one of the two arguments may still be
                // null.
                CompanyData(company.value, collaborating.value) { navController.navigate(
                    Terminal1Screens.InvoiceScreen.name) }
            }

        }
    )
}

@Preview(showBackground = true)
@Composable
fun CompanyScreenPreview() {
    Terminal1Theme {
        CompanyScreen(navController = NavHostController(LocalContext.current))
    }
}
