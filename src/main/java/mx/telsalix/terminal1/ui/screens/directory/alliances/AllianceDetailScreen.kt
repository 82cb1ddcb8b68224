/*
 * Shows one alliance's detail screen. It reads the selected alliance from navigation, hands it to
 * the view model, and renders the model's detail in a scaffold wrapped by a modal bottom sheet.
 * The composable only collects the model's flows. Its one write back is clearing the sheet flag
 * after opening the sheet.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.domain.directory.AllianceViewModel
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.PublicAllianceCompany

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllianceDetailScreen(
    navController: NavHostController,
    model: AllianceViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden, so the sheet appears only after the model raises its showStatusSheet flag.
    val statusSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Null until the collaborator flow first emits, so the QR sheet may receive a null
    // collaborator.
    val collaborator =
        model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)

    // The previous back-stack entry must carry a PublicAllianceCompany under "alliance", or the
    // model gets null. Set once per alliance, so its detail is fetched once.
    val alliance =
        navController.getArgument<PublicAllianceCompany>("alliance")
    LaunchedEffect(alliance) { model.setAlliance(alliance) }

    // While the detail is null the scaffold body draws nothing.
    val detail = model.allianceDetail.collectAsState().value
    val qrCode = model.qrCode.collectAsState().value
    // Kept as a State rather than its value so the content reads request changes itself.
    val status = model.request.collectAsState()

    // The view-model flag drives showing. Once the sheet is shown the flag is reset, so the next
    // code request shows it again.
    val showStatusSheet = model.showStatusSheet.collectAsState().value
    // Resetting the flag to false restarts this effect, but the check skips it, so the sheet opens
    // only on a rise to true.
    LaunchedEffect(showStatusSheet) {
        if (showStatusSheet) {
            statusSheetState.show()
            model.showStatusSheet.value = false
        }
    }

    // A present QR code selects the QR sheet with the collaborator and promotional code. A null
    // code selects the rejected sheet. Both close through the coroutine scope because hide
    // suspends.
    ModalBottomSheetLayout(
        sheetContent = {
            if (qrCode != null) AllianceQRSheet(
                qrCode,
                collaborator.value,
                detail?.promotionalCode
            ) {
                coroutineScope.launch { statusSheetState.hide() }
            } else AllianceRejectedSheet { coroutineScope.launch { statusSheetState.hide() } }
        },
        sheetState = statusSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        Scaffold(
            topBar = {
                AllianceTopBar(navController)()
            },
            content = {
                detail?.let { detail ->
                    AllianceDetailContent(it, detail, context, status, model)
                }
            }
        )
    }
}

/**
 * Renders the screen inside the app theme with a freshly remembered nav controller and the default
 * view model.
 */
@Preview
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun AllianceDetailScreenPreview() {
    val fakeNavController = rememberNavController()

    Terminal1Theme {
        AllianceDetailScreen(navController = fakeNavController)
    }
}
