/*
 * Hosts the app's navigation inside a Scaffold and shows the bottom bar only on certain routes.
 * MenuContainer creates one NavHostController and passes it to both BottomNavigationBar and
 * Terminal1Navigation, so bar taps and screen changes share one back stack that starts at the
 * splash screen.
 */
package mx.telsalix.terminal1.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.ui.navigation.BottomNavigationBar
import mx.telsalix.terminal1.ui.navigation.Terminal1Navigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun MenuContainer() {

    // Remembered so the controller and its back stack survive recomposition; a new controller on
    // each pass would reset navigation.
    val navHostController = rememberNavController()

    Scaffold(bottomBar = {
        if (showBottomBar(navHostController))
            BottomNavigationBar(navController = navHostController)
    }) { innerPadding ->
        Terminal1Navigation(
            destination = Terminal1Screens.SplashScreen.name,
            navController = navHostController
        )
    }
}

// The bottom bar is only shown on the main menu screens.
@Composable
fun showBottomBar(navController: NavHostController): Boolean {

    // Read as state, so the bar's visibility is recomputed whenever the route changes; before any
    // entry exists the value is null and matches no listed route.
    val currentDestination = navController
        .currentBackStackEntryAsState().value?.destination?.route
    val screens = listOf(
        Terminal1Screens.MenuScreen.name,
        Terminal1Screens.HomeScreen.name,
        Terminal1Screens.DirectoryScreen.name,
        Terminal1Screens.ReservationsScreen.name,
        Terminal1Screens.InvitationsScreen.name,
        Terminal1Screens.ProfileScreen.name
    )
    // Exact string comparison against the enum names; for example, the starting SplashScreen route
    // is not listed, so the bar stays hidden there.
    return screens.any { route -> route == currentDestination }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun PreviewMenuContainer() {
    // MenuContainer creates its own controller internally, so the preview renders the splash start
    // inside the theme.
    Terminal1Theme {
        val navHostController = rememberNavController()
        MenuContainer()
    }
}
