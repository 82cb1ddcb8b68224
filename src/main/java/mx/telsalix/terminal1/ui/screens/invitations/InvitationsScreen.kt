/*
 * Shows the invitations section as a two-tab screen for received and sent invitations, displayed
 * only while the collaborator flow holds a value. Paged subscription, reservation and contract
 * lists from the view model are read only to decide whether the top bar offers an add action. The
 * selected tab lives in the model's tabIndex state, which both tab clicks and a value left in the
 * back stack's saved state write to. A result named "invitation" returned through the nav
 * controller sets a local reload flag that is handed to the sent tab, and picking a sent
 * invitation forwards it to the detail screen.
 */
package mx.telsalix.terminal1.ui.screens.invitations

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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems

import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel
import mx.telsalix.terminal1.ui.components.EmptySectionScreen
import mx.telsalix.terminal1.ui.components.TopAppBarNavigation
import mx.telsalix.terminal1.ui.screens.invitations.received.ReceivedInvitationScreen
import mx.telsalix.terminal1.ui.screens.invitations.sent.SentInvitationScreen
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.emptyInvitations
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1_connection.model.Invitation

@ExperimentalMaterialApi
@Composable
fun InvitationsScreen(
    navController: NavHostController,
    model: InvitationsViewModel = hiltViewModel(),
) {
    // None of these three paged lists is rendered here; their item counts only decide whether the
    // add icon appears in the top bar.
    val availableSubscriptions =
        model.subscriptions.collectAsLazyPagingItems()
    val reservations =
        model.reservations.collectAsLazyPagingItems()
    val contracts =
        model.contracts.collectAsLazyPagingItems()
    // The initial value is null, so until the collaborator flow first emits, the empty section is
    // shown instead of the tabs.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    // Reading the value subscribes this composable, so any write to tabIndex, whether from a tab
    // click or from saved state, recomposes with the new selection.
    val selectedTabIndex = model.tabIndex.collectAsState().value
    // Index 0 is the received tab and index 1 the sent tab, and this order must match the branches
    // of the when below.
    val tabItems = listOf(
        stringResource(R.string.my_invitations),
        stringResource(R.string.my_guests)
    )
    // A tab index can be left in this entry's saved state by another screen; while that entry
    // holds a value, it is written into the model once per distinct value.
    val tabIndex = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("tabIndex")?.observeAsState()

    tabIndex?.value?.let {
        LaunchedEffect(it) {
            model.tabIndex.value = it
        }
    }
    // The flag is remembered across recompositions, starts false, and in this code is only ever
    // set to true.
    val reload = remember {
        mutableStateOf(false)
    }
    val invitationResult = navController.getResult<Invitation>("invitation")
    invitationResult?.let {
        // Keying the effect on the returned invitation sets reload once per distinct result rather
        // than on every recomposition.
        LaunchedEffect(it){
            reload.value = true
        }
    }

    TrackScreenView("Invitations", model.analytics)
    if (collaborator.value != null) {
        // The add icon is offered when any of the three lists has at least one loaded item. For
        // example, counts 0, 0 and 2 give ic_add, while 0, 0 and 0 pass null and show no action.
        Scaffold(
            topBar = {
                TopAppBarNavigation(
                    stringResource(R.string.guests),
                    if (
                        (availableSubscriptions.itemCount
                            .compareTo(0) > 0) ||
                        (reservations.itemCount
                            .compareTo(0) > 0) ||
                        (contracts.itemCount
                            .compareTo(0) > 0)
                    ) { R.drawable.ic_add } else null,
                    true,
                    {
                        navController.navigate(Terminal1Screens.NewInvitationScreen.name)
                    }
                )
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TabRow(selectedTabIndex = selectedTabIndex,
                        backgroundColor = white,
                        contentColor = boneDark) {
                        tabItems.forEachIndexed { index, title ->
                            Tab(selected = selectedTabIndex == index,
                                onClick = { model.tabIndex.value = index }) {
                                Text(text = title,
                                    color = if (selectedTabIndex == index) black else greyRegular,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.button)
                            }
                        }
                    }//TabRow
                    // An index other than 0 or 1 renders only the tab row with no content below
                    // it.
                    when(selectedTabIndex){
                        0 -> ReceivedInvitationScreen()
                        // The invitation is sent from the current entry before
                        // navigating, so it is already attached when the detail screen opens.
                        1 -> SentInvitationScreen(
                            reload = reload.value,
                            action = { invitation ->
                                navController.sendArgument("invitation", invitation)
                                navController.navigate(Terminal1Screens.InvitationDetailScreen.name)
                            }
                        )
                    }
                }
            }
        )
    }else{
        // This replaces the whole scaffold, so neither the tabs nor the add action are reachable
        // without a collaborator.
        EmptySectionScreen(navController, emptyInvitations)
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
fun InvitationsScreenPreview() {
    Terminal1Theme {

    }
}
