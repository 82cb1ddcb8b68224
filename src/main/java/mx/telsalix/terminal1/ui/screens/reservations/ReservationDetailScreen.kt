/*
 * Shows one reservation's detail as a scrolling list, with a modal bottom sheet that asks the user
 * to confirm cancelling it. A reservation passed as a navigation argument is handed to the view
 * model once, and the argument is then cleared. The screen collects the view model's detail,
 * reservation, QR code, invitations and cancel flag, and passes them to the list content. A
 * successful cancel navigates back, an edit result makes the view model set the reservation again,
 * and invitations reload whenever this route becomes current.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.components.AlertSheet
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.clearArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getResult
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ThinReservation

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun ReservationDetailScreen(
    navController: NavHostController,
    model: ReservationDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts as null until the collaborator flow emits, and is passed on as a State object so the
    // list content reads the latest value.
    val currentUserEntity = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)

    val currentRoute = navController.currentBackStackEntry?.destination?.route
    // Wraps the route in a State so the effect below compares the value from the latest
    // composition.
    val currentRouteRef = rememberUpdatedState(newValue = currentRoute)

    // Get the fresh data passed through arguments and set it in the view model
    val reservationFromArgument = navController.getArgument<ThinReservation>("reservation")
    // Clearing the argument after setting it means later compositions find null, so the same
    // reservation is not applied again.
    if (reservationFromArgument != null) {
        LaunchedEffect(reservationFromArgument) {
            model.setReservation(reservationFromArgument)
            navController.clearArgument("reservation")
        }
    }

    val reservationDetailUiState by model.detail.collectAsState()
    val reservation by model.reservation.collectAsState()
    val qrCodeBitmap = model.qrCode.collectAsState()
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val invitations by model.invitations.collectAsState()

    val isCancelSuccess = model.isCancelSuccess.collectAsState()
    // Keyed on the flag's value, so the effect restarts each time the flag changes, but it only
    // navigates back when the flag is true.
    LaunchedEffect(isCancelSuccess.value) {
        if (isCancelSuccess.value) {
            navController.navigateUp()
        }
    }

    val isReservationEdited = remember { mutableStateOf(false) }
    // Set only on a new edit result and never reset here, so once true it stays true while this
    // composition lives. The edit changed the reservation on the server, so its detail is read
    // again.
    navController.getResult<ReservationDetail>("reservationEdit")?.let { r ->
        LaunchedEffect(r) {
            isReservationEdited.value = true
            // Setting the current reservation again makes the view model read the edited detail;
            // if no reservation is held yet, nothing happens.
            model.reservation.value?.let { model.setReservation(it) }
        }
    }

    // update invitations each time this screen is viewed
    LaunchedEffect(currentRouteRef.value) {
        // The route must equal this exact destination name; while another screen is on top the
        // route differs, and returning here changes it back, which relaunches the effect.
        if (currentRouteRef.value == "ReservationDetailScreen") {
            model.loadInvitations()
        }
    }

    // Screen views are reported under a fixed name, using the view model's analytics object.
    TrackScreenView("Reservation Detail", model.shareAnalytics())

    ModalBottomSheetLayout(
        sheetContent = {
            AlertSheet(
                R.drawable.delete,
                stringResource(R.string.cancel_reservation),
                stringResource(R.string.cancel_reservation_message),
                stringResource(R.string.confirm_cancel_reservation),
                stringResource(R.string.no_cancel_reservation),
                {
                    // Within one coroutine the sheet hides only after the cancelReservation call
                    // returns; the success flag collected above then drives navigation.
                    coroutineScope.launch {
                        model.cancelReservation(context)
                        modalBottomSheetState.hide()
                    }
                },
                {
                    // The decline action only hides the sheet and changes no reservation state.
                    coroutineScope.launch {
                        modalBottomSheetState.hide()
                    }
                }
            )
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        )
    ) {
        // The list content gets the sheet state and coroutine scope so its items can act on the
        // sheet, and it also gets the edit flag, invitations and QR code state.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            content = ReservationDetailLazyColumnContent(
                reservationDetailUiState,
                currentUserEntity,
                navController,
                isReservationEdited,
                context,
                invitations,
                reservation,
                model,
                qrCodeBitmap,
                coroutineScope,
                modalBottomSheetState,
            )
        )
    }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun ReservationDetailScreenPreview() {
    Terminal1Theme {
    }
}
