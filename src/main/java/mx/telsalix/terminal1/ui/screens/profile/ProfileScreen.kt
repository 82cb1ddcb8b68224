/*
 * Builds the profile tab: a scrollable menu of account, credit, company, plan and settings entries
 * wrapped in a logout confirmation bottom sheet. It reads several flows from ProfileViewModel as
 * Compose state, and the screen recomposes whenever any of them emits. Most entries only navigate
 * by route name, while the contract entry and the logout sheet call back into the model. Until the
 * collaborator flow yields a value, an empty-section placeholder is shown instead of the menu.
 */
package mx.telsalix.terminal1.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.ProfileViewModel
import mx.telsalix.terminal1.ui.components.AlertSheet
import mx.telsalix.terminal1.ui.components.EmptySectionScreen
import mx.telsalix.terminal1.ui.components.SectionHeader
import mx.telsalix.terminal1.ui.components.TopAppBarNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.emptyProfile

@ExperimentalMaterialApi
@Composable
fun ProfileScreen(navController: NavHostController, model: ProfileViewModel = hiltViewModel()) {
    // The explicit null initial value means the first composition always sees no collaborator, so
    // the placeholder branch below renders until collaboratorFlow emits a non-null value.
    val collaborators by model.collaboratorManager.collaboratorFlow.collectAsState(null)
    // These flows are collected without an initial value, so they must be StateFlows and always
    // hold a current value, possibly null.
    val company by model.company.collectAsState()
    val collaborating by model.collaborating.collectAsState()
    val contractUrl by model.contract.collectAsState()
    val refreshing by model.isRefreshing.collectAsState()
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    // The sheet state is shared by the sheet's own buttons and by the logout menu entry, which is
    // the only place that opens it.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val qrCode by model.qrCode.collectAsState()

    TrackScreenView("Profile", model.shareAnalytics())

    // The contract entry's click only calls model.contract(); a URL is opened here solely when the
    // contract flow holds a non-null value.
    if (contractUrl != null) {
        // Keyed on a constant, so the URI opens once each time this branch enters composition; a
        // later URL change while the flow stays non-null does not reopen it, but the flow going
        // back to null and then non-null does.
        LaunchedEffect(true) {
            uriHandler.openUri(contractUrl!!)
        }
    }

    // A null collaborator, whether not yet emitted or emitted as null, selects the placeholder in
    // the else branch instead of the whole menu.
    if (collaborators != null) {
        ModalBottomSheetLayout(
            sheetContent = {
                AlertSheet(
                    image = R.drawable.logout,
                    title = stringResource(R.string.logout),
                    message = stringResource(R.string.are_you_sure_logout),
                    buttonTitle = stringResource(R.string.logout),
                    action = {
                        scope.launch {
                            // Both calls run in one coroutine, so the sheet is hidden only after
                            // logout() returns; if logout() throws, the hide never runs.
                            model.logout()
                            modalBottomSheetState.hide()
                                    }
                    },
                    close = {
                        scope.launch {
                            modalBottomSheetState.hide()
                        }
                    }
                )
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {
            Scaffold(
                topBar = {
                    TopAppBarNavigation(
                        title = "",
                        rightIcon = R.drawable.ic_notification,
                        action = {
                            navController.navigate(Terminal1Screens.NotificationsScreen.name)
                        }
                    )
                }
            ) {
                // The indicator state is rebuilt from the model's isRefreshing value, so the
                // spinner stays visible until the model reports false, no matter when refresh()
                // returns.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(refreshing),
                    onRefresh = { model.refresh() },
                    indicator = { state, trigger ->
                        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                    }
                ) {
                    // Scrolling is needed because the entries plus the trailing spacer can be
                    // taller than the screen; the refresh gesture is detected on this scrollable
                    // content.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Delegated properties declared with by cannot be smart-cast, so the
                        // non-null check above does not carry over and a safe call is still
                        // required here.
                        collaborators?.let {
                            ProfileHeader(collaborator = it,
                                company = company,
                                collaborating = collaborating,
                                action = {
                                    navController.navigate(Terminal1Screens.MyProfileScreen.name)
                                })
                        }
                        // The terminal access section and its divider appear only when the model
                        // holds a QR code value.
                        if (qrCode != null) {
                            SectionHeader(text = stringResource(R.string.access_terminal))
                            ProfileSection(
                                title = stringResource(R.string.my_qr_code),
                                R.drawable.ic_profile_qr,
                                onClick = {
                                    navController.navigate(Terminal1Screens.QRScreen.name)
                                }
                            )
                            Divider(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 24.dp
                                )
                            )
                        }
                        // The credits section is always shown, regardless of the collaborator's
                        // company role.
                        SectionHeader(text = stringResource(R.string.credits_capitalize))
                        ProfileSection(
                            title = stringResource(R.string.my_memberships),
                            drawable = R.drawable.ic_membership,
                            onClick = {
                                navController.navigate(Terminal1Screens.MyMembershipsScreen.name)
                            }
                        )
                        ProfileSection(title = stringResource(R.string.my_contracts),
                            drawable = R.drawable.ic_contract,
                            onClick = {
                                navController.navigate(Terminal1Screens.MyContractsScreen.name)
                            }
                        )
                        ProfileSection(
                            title = stringResource(R.string.refunds),
                            drawable = R.drawable.ic_refund,
                            onClick = {
                                navController.navigate(Terminal1Screens.RefundsScreen.name)
                            }
                        )
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        )
                        // Any one of the three conditions is enough: for example, canCreateCompany
                        // false, company null and collaborating non-null still shows the company
                        // section, and it is hidden only when all three fail.
                        if (collaborators?.canCreateCompany == true || company != null || collaborating != null) {
                            SectionHeader(text = stringResource(R.string.company))
                            ProfileSection(
                                title = stringResource(R.string.company_information),
                                R.drawable.ic_profile_company,
                                onClick = {
                                    navController.navigate(Terminal1Screens.CompanyScreen.name)
                                }
                            )
                            ProfileSection(
                                title = stringResource(R.string.collaborators),
                                R.drawable.ic_profile_collaborators,
                                onClick = {
                                    navController.navigate(Terminal1Screens.CollaboratorsScreen.name)
                                }
                            )
                            Divider(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 24.dp
                                )
                            )
                        }


                        SectionHeader(text = stringResource(R.string.my_plan))
                        // Unlike its siblings this entry does not navigate; it asks the model for
                        // the contract and relies on the contract flow observed above to open the
                        // URL.
                        ProfileSection(title = stringResource(R.string.contract),
                            drawable = R.drawable.ic_profile_contract,
                            onClick = {
                                model.contract()
                            }
                        )
                        ProfileSection(title = stringResource(R.string.payments_methods),
                            drawable = R.drawable.ic_profile_methods,
                            onClick = {
                                navController.navigate(Terminal1Screens.PaymentMethodsScreen.name)
                            }
                        )
                        ProfileSection(title = stringResource(R.string.my_payments),
                            drawable = R.drawable.ic_profile_my_payments,
                            onClick = {
                                navController.navigate(Terminal1Screens.MyPaymentsScreen.name)
                            }
                        )

                        Divider(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        )
                        SectionHeader(text = stringResource(R.string.settings))
                        ProfileSection(title = stringResource(R.string.help_and_support),
                            drawable = R.drawable.ic_profile_help,
                            onClick = {
                                navController.navigate(Terminal1Screens.HelpScreen.name)
                            }
                        )
                        ProfileSection(
                            title = stringResource(R.string.delete_account),
                            drawable = R.drawable.ic_delete_account,
                            onClick = {
                                navController.navigate(Terminal1Screens.DeleteAccountScreen.name)
                            }
                        )
                        // This entry only shows the confirmation sheet; the model's logout() runs
                        // only from the sheet's action button.
                        ProfileSection(title = stringResource(R.string.logout),
                            drawable = R.drawable.ic_profile_logout,
                            onClick = {
                                scope.launch {
                                    modalBottomSheetState.show()
                                }
                            }
                        )
                        // The number is a literal appended to the localized label, not read from
                        // the build, so it stays as written until edited here.
                        val version = stringResource(R.string.version) + " 1.3.22"
                        Text(
                            modifier = Modifier.padding(16.dp).fillMaxWidth(),
                            text = version,
                            color = GreyLight,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.overline
                        )
                        // Extra empty space at the end of the scroll content lets the version text
                        // scroll up from the bottom edge.
                        Spacer(Modifier.height(80.dp))
                    }
                }
            }
        }
    }
    else{
        // Rendered while the collaborator is null, receiving the nav controller and the
        // emptyProfile content from util.
        EmptySectionScreen(navController, emptyProfile)
    }
}

@ExperimentalMaterialApi
@Preview(showBackground = true, device = Devices.PIXEL_4)
@Composable
fun ProfileScreenPreview() {
    Terminal1Theme {
        // ProfileScreen gets a fresh nav controller with no graph attached and its default
        // hiltViewModel() model, wrapped in the app theme.
        ProfileScreen(rememberNavController())
    }
}
