/*
 * Shows the current collaborator's memberships and day passes in a pull-to-refresh list, with all
 * data taken from the injected MyMembershipsViewModel. Each view model flow is collected as
 * Compose state, so every new emission recomposes the screen. A swipe calls refresh, and the
 * loading flag drives the spinner. The memberships are split here by comparing collaborator ids
 * into an owned section and a beneficiary section, followed by a day pass section. Tapping a row
 * sends the item as a navigation argument and then opens its detail screen.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipsViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.profile.myMemberships.daypass.MyDayPassCell
import mx.telsalix.terminal1.ui.screens.profile.myPayments.EmptyPayments
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.sendArgument

@Composable
fun MyMembershipsScreen(
    navController: NavHostController,
    model: MyMembershipsViewModel = hiltViewModel()
) {
    // This starts as null until the collaborator flow emits. While it is null,
    // collaborator.value?.id is null, so the split below puts every membership with a non-null
    // collaborator id in the beneficiary section.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(null)
    val memberships = model.memberships.collectAsState().value
    val dayPasses = model.dayPasses.collectAsState().value
    // The remembered refresh state takes the current loading value on each recomposition. The
    // indicator therefore shows while isLoading is true and hides once it turns false.
    val swipeRefreshState = rememberSwipeRefreshState(model.isLoading.collectAsState().value)

    // Reports a view under the fixed name "My Memberships" using the analytics object from the
    // view model.
    TrackScreenView(
        screenName = "My Memberships",
        analytics = model.shareAnalytics()
    )

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(id = R.string.my_memberships),
                null,
                onBackClick = {
                    navController.navigateUp()
                },
                onActionClick = {}
            )
        }
    ) {
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { model.refresh() },
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // The placeholder appears only when both lists are empty. A screen with only day
            // passes, or only memberships, still takes the list branch.
            if (memberships.isEmpty() && dayPasses.isEmpty()) {
                EmptyPayments(
                    image = R.drawable.empty_data,
                    title = stringResource(id = R.string.no_contracts),
                    96
                )
            } else {
                // The list has six blocks in a fixed order: owned header, owned rows, beneficiary
                // header, beneficiary rows, day pass header, day pass rows.
                LazyColumn {
                    // Memberships held by the current collaborator
                    val ownMemberships = memberships.filter { it.collaborator.id == collaborator.value?.id }
                    // The header item is added even when its section is empty. In that case it
                    // draws nothing but still takes a slot in the list.
                    item {
                        if (ownMemberships.isNotEmpty()) {
                            Text(
                                text = stringResource(id = R.string.my_memberships),
                                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                                color = black,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                    // Each row sends the membership under the key "membership" first and only then
                    // navigates to the detail screen.
                    items(ownMemberships) { membership ->
                        MembershipCell(
                            membership = membership,
                            action = {
                                navController.sendArgument("membership", membership)
                                navController.navigate(Terminal1Screens.MembershipDetailScreen.name)
                            }
                        )
                    }
                    // Memberships where the current collaborator is a beneficiary
                    val otherMemberships = memberships.filter {
                        // This filter is the exact complement of the owned one. For example, with
                        // two memberships whose collaborator ids are 5 and 7 and a current id of
                        // 5, the first is owned and the second lands here.
                        it.collaborator.id != collaborator.value?.id
                    }
                    item {
                        if (otherMemberships.isNotEmpty()) {
                            Text(
                                text = stringResource(id = R.string.beneficiary_in_memberships),
                                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                                color = black,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                    items(otherMemberships) { membership ->
                        MembershipCell(
                            membership = membership,
                            action = {
                                navController.sendArgument("membership", membership)
                                navController.navigate(Terminal1Screens.MembershipDetailScreen.name)
                            }
                        )
                    }
                    // Day passes are not filtered by collaborator, so every day pass from the view
                    // model is listed under this header.
                    item {
                        if (dayPasses.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(top = 24.dp, start = 16.dp),
                                text = stringResource(R.string.my_daypass_memberships),
                                color = black,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                    // Rows follow the same send-then-navigate order as memberships, using the key
                    // "daypass" and the day pass detail screen.
                    items(dayPasses) { dayPass ->
                        MyDayPassCell(
                            dayPass = dayPass,
                            onClick = {
                                navController.sendArgument("daypass", dayPass)
                                navController.navigate(Terminal1Screens.MyDayPassDetailScreen.name)
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true,
    name = "MyMembershipsScreen"
)
@Composable
fun MyMembershipsScreenPreview() {
    Terminal1Theme {

    }
}
