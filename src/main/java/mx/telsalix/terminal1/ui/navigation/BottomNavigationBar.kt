/*
 * Draws a five-tab bottom bar whose selected tab is derived from the current back stack entry's
 * route, so the highlight follows navigation from anywhere, not just taps on the bar. A tap
 * navigates to the tab's route, popping back to the graph's start destination while saving state,
 * skipping a duplicate if the route is already on top, and restoring any state saved earlier for
 * that tab.
 */
package mx.telsalix.terminal1.ui.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.ui.components.NavigationItem
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white

@Composable
fun BottomNavigationBar(
    navController: NavHostController
) {
    // The list order is the left-to-right order of the tabs.
    val items = listOf(
        NavigationItem.Home,
        NavigationItem.Reservations,
        NavigationItem.Invitations,
        NavigationItem.Directory,
        NavigationItem.Profile
    )

    BottomNavigation(
        modifier = Modifier.height(64.dp),
        backgroundColor = white,
        contentColor = black
    ){
        // Read as Compose State, so the bar recomposes whenever the back stack changes.
        val navBackStackEntry = navController.currentBackStackEntryAsState()
        // Null when there is no entry or no route, in which case no tab is marked selected.
        val currentRoute = navBackStackEntry.value?.destination?.route
        items.forEach { navigationItem ->
            BottomNavigationItem(
                selected = currentRoute == navigationItem.route,
                onClick = {
                    navController.navigate(navigationItem.route) {
                        // Keep a single copy of the start destination on the back stack and save tab state
                        navController.graph.startDestinationRoute?.let { startRoute ->
                            popUpTo(startRoute) {
                                // Saves the state of the popped destinations so restoreState can
                                // bring it back when their tab is chosen again.
                                saveState = true
                            }
                        }
                        // Tapping the tab already on top does not push a second copy of it.
                        launchSingleTop = true
                        // Restores the state saved by an earlier popUpTo for this route, if any.
                        restoreState = true
                    }
                },
                icon = {
                    Icon(painterResource(navigationItem.icon), contentDescription = stringResource(navigationItem.title))
                },
                label = {
                    Text(
                        text = stringResource(navigationItem.title),
                        color = if (currentRoute == navigationItem.route) black else greyRegular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.overline
                    )
                },
                alwaysShowLabel = true,
                selectedContentColor = black,
                unselectedContentColor = greyRegular
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewBottomNavigationBar() {
    Terminal1Theme {
        // The fresh controller has no back stack entry, so the preview shows every tab unselected.
        BottomNavigationBar(navController = rememberNavController())
    }
}
