package mx.telsalix.terminal1.ui.screens.invitations.sent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel
import mx.telsalix.terminal1.ui.components.AlertSheet
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.invitations.received.InvitationSingleData
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.displayDate
import mx.telsalix.terminal1.util.hourFormat
import mx.telsalix.terminal1.util.sendResult
import mx.telsalix.terminal1_connection.model.Invitation

/**
 * Shows one invitation the user sent and lets them edit or cancel it. The invitation comes from
 * the navigation argument and is replaced by the "invitationUpdated" value on this entry's saved
 * state whenever that is set. Cancelling goes through a confirmation bottom sheet and the view
 * model. When the view model reports success, the screen resets to the invitations list. Going
 * back hands tabIndex 1, and any edited copy, to the previous entry.
 */
@ExperimentalMaterialApi
@Composable
fun InvitationDetailScreen(
    navController: NavHostController,
    model: InvitationsViewModel = hiltViewModel()
) {


    // The context is read here, during composition, because the sheet's action uses it inside a
    // coroutine, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // Passed in by the previous screen through sendArgument, so it is null when that
    // screen did not set "invitation". It is a var so that an edited copy returned later can
    // replace it.
    var invitation =
        navController.getArgument<Invitation>("invitation")

    // The scope is tied to this composition. show() and hide() on the sheet state are suspend
    // functions, so the click callbacks launch them here instead of calling them directly.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. Only the cancel button below shows it, and both sheet callbacks
    // hide it again.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // This is the LiveData for key "invitationUpdated" on this entry's own saved state, observed
    // as Compose state. A write to that key from elsewhere recomposes the screen. It is null when
    // there is no current back stack entry, and its value is null until something is written.
    val invitationUpdated =
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Invitation>("invitationUpdated")
            ?.observeAsState()

    // invitation is a local var that is re-read from the argument on every composition, so the
    // override has to be reapplied each time. With argument A and update B, everything below
    // renders B.
    invitationUpdated?.value?.let {
        invitation = it
    }

    // Once the cancellation succeeds, go back to the invitations list
    LaunchedEffect(model.isCancelSuccess.value) {
        // The effect also runs on first composition with the current value, which is normally
        // false, so the check keeps that first run from navigating.
        if (model.isCancelSuccess.value) {
            // popUpTo with inclusive removes the existing list entry and this detail entry before
            // the new list entry is pushed. The stack then holds one fresh list screen instead of
            // a stale one below a new copy.
            navController.navigate(Terminal1Screens.InvitationsScreen.name) {
                popUpTo(Terminal1Screens.InvitationsScreen.name) {
                    inclusive = true
                }
            }
        }
    }


    // The " | " separator is appended even when the space name is missing. For example, "Sala 3"
    // and "Torre A" become "Sala 3 | " here and are joined with one more space in the location
    // row.
    val spaceName = (invitation?.thinReservation?.space?.name ?: "") + " | "
    val location = invitation?.building?.name ?: ""

    // The sheet layout wraps the whole Scaffold so the confirmation sheet slides over the full
    // screen, top bar included.
    ModalBottomSheetLayout(
        sheetContent = {
            AlertSheet(
                R.drawable.delete,
                stringResource(R.string.cancel_invitation),
                stringResource(R.string.cancel_invitation_message),
                stringResource(R.string.confirm_cancel_invitation),
                close = {
                    coroutineScope.launch {
                        // Closing only hides the sheet and leaves the invitation untouched.
                        modalBottomSheetState.hide()
                    }
                },
                action = {
                    coroutineScope.launch {

                        // requestCancel runs only when an invitation is present. This action does
                        // not navigate: leaving the screen depends on model.isCancelSuccess, which
                        // is watched by the effect above.
                        invitation?.let { it -> model.requestCancel(context, it) }

                        modalBottomSheetState.hide()
                    }
                }
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        // The back handler writes tabIndex 1 and the optional edited copy before popBackStack.
        // After the pop, previousBackStackEntry would point to a different entry.
        Scaffold(topBar = {
            TopAppBarBackNavigation(
                title = "",
                rightAction = null,
                onBackClick = {
                    navController.previousBackStackEntry?.savedStateHandle?.set<Int>(
                        "tabIndex",
                        1
                    )

                    invitationUpdated?.value?.let {
                        // The copy is forwarded only when an update was observed. If the
                        // invitation was never edited, nothing is sent under "invitation".
                        navController.sendResult(
                            "invitation",
                            it
                        )
                    }

                    navController.popBackStack()
                },
                onActionClick =  { }
            )
        })
        {
            // Vertical scrolling keeps the buttons reachable when the avatar, details and spacers
            // are taller than the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                HeaderNavigation(
                    title = stringResource(R.string.invitation_code),
                    subtitle = stringResource(R.string.enviamos_una_invitación),
                )

                // Everything below the header is drawn only for a non-null invitation. With no
                // argument the screen shows just the header and the back bar.
                invitation?.let{x ->
                    if (x.collaborator?.picture !== null) {
                        // Coil shows the avatar placeholder while loading and crossfades to the
                        // picture once it arrives.
                        val imageRequest = ImageRequest.Builder(LocalContext.current)
                            .data(x.collaborator?.picture)
                            .crossfade(true)
                            .build()

                        AsyncImage(
                            model = imageRequest,
                            contentDescription = stringResource(R.string.Terminal1),
                            modifier = Modifier.Companion.size(80.dp),
                            placeholder = painterResource(R.drawable.img_avatar),
                            contentScale = ContentScale.FillWidth,
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.img_avatar),
                            contentDescription = "Placeholder Icon",
                            modifier = Modifier.Companion.size(80.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    // Missing name parts become empty strings. A first name of "Ana" with no last
                    // name shows as "Ana " with a trailing space.
                    Text(
                        text = (x.firstName ?: "") + " " + (x.lastName ?: ""),
                        color = greyDark,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1
                    )

                    Text(
                        text = x.email ?: "",
                        color = greyDark,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.body2
                    )

                    // The location row spans the full width above the date and time row and shows
                    // the combined space and building text.
                    InvitationSingleData(
                        R.drawable.ic_building,
                        stringResource(R.string.location),
                        spaceName + " " + location,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )

                    // Each child has weight 1f, so the columns split the width equally: three
                    // thirds with an end time, two halves without one.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top

                    ) {

                        // The date and the "from" time are both derived from the same start value,
                        // formatted two ways.
                        InvitationSingleData(
                            R.drawable.ic_calendar,
                            stringResource(R.string.date),
                            x.start.displayDate(),
                            Modifier.weight(1f)
                        )

                        InvitationSingleData(
                            R.drawable.ic_clock,
                            stringResource(R.string.guest_from),
                            x.start.hourFormat(),
                            Modifier.weight(1f)
                        )
                        // The "to" column is only drawn when an end time exists, so open-ended
                        // invitations show only date and start.
                        x.end?.let {
                            InvitationSingleData(
                                R.drawable.ic_clock,
                                stringResource(R.string.guest_to),
                                it.hourFormat(),
                                Modifier.weight(1f)
                            )
                        }
                    }

                    // This gap separates the details from the action buttons.
                    Spacer(modifier = Modifier.height(40.dp))

                    // The invitation is sent from this entry so the edit screen can
                    // read it from its previous entry, the same way this screen reads its own
                    // input. This must happen before navigate, and it passes the edited copy if
                    // there is one.
                    PrimaryButton(
                        text = stringResource(R.string.modify_invitation),
                        enabled = true,
                        isLoading = false,
                        onClick = {
                            invitation?.let { navController.sendArgument("invitation", it) }

                            navController.navigate(Terminal1Screens.EditInvitationScreen.name)
                        }

                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // This button only opens the confirmation sheet. The cancellation request is
                    // sent from the sheet's action, not from here.
                    SecondaryButton(
                        text = stringResource(R.string.cancel_invitation),
                        onClick = {
                            coroutineScope.launch {
                                modalBottomSheetState.show()
                            }
                        }
                    )

                    // The bottom gap keeps the last button clear of the screen edge when the
                    // column is scrolled to the end.
                    Spacer(modifier = Modifier.height(64.dp))
                }
            }
        }
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
fun InvitationDetailScreenPreview() {
    Terminal1Theme {
    }
}
