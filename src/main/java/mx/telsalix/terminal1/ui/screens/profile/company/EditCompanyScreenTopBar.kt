/*
 * Supplies the company edit screen's top bar: ModalNavigation gets the edit-company title and a
 * callback that navigates to the company screen.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens

@Composable
fun EditCompanyScreenTopBar(
    navController: NavHostController
) {
    ModalNavigation(stringResource(R.string.edit_company)) {
        navController.navigate(route = Terminal1Screens.CompanyScreen.name){
            // Inclusive popping removes the edit screen and the old CompanyScreen entry before the
            // new one is pushed, so only one copy stays on the back stack.
            popUpTo(Terminal1Screens.CompanyScreen.name){inclusive = true}
        }
    }
}
