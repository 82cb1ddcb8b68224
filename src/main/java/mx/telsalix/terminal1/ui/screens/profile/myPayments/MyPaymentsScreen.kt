/*
 * Shows a two-tab list of the user's payments and routes taps either to other screens or to a
 * bottom sheet of actions. The selected tab index lives in paidViewModel.tabIndex, so the tab row
 * and the content switch both read that one value. Tapping a pending payment passes it through
 * sendArgument and navigates to the detail screen. Tapping a paid payment stores it in
 * selectedPayment and opens the sheet. The sheet's invoice and support actions send that stored
 * payment, navigate, and then hide the sheet.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.TrackScreenView
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel
import mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.profile.myPayments.paid.PaidModal
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.ThinPayment

/**
 * Both view models default to Hilt-provided instances, so callers normally pass only the
 * NavHostController.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun MyPaymentsScreen(
    navController: NavHostController,
    paidViewModel : PaymentsViewModel = hiltViewModel(),
    pendingViewModel : PendingPaymentsViewModel = hiltViewModel()
) {

    // Reading through the delegate ties recomposition to the view model's state, so writing
    // tabIndex in a Tab click redraws both the tab row and the content below it.
    val selectedIndex by paidViewModel.tabIndex
    // The order here must match the when branches below: index 0 shows pending payments and index
    // 1 shows paid payments.
    val tabs = listOf(
        stringResource(id = R.string.pending_payments),
        stringResource(id = R.string.payments_made)
    )

    val coroutineScope = rememberCoroutineScope()
    // Showing and hiding the sheet are suspend calls, so every call to them is launched in
    // coroutineScope rather than made directly from a click lambda.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    // This holds null until a paid payment is tapped, so PaidModal can first be composed with
    // null, and both sheet actions do nothing while it is null.
    val selectedPayment = remember {
        mutableStateOf<ThinPayment?>(null)
    }

    // The analytics object comes from pendingViewModel, even though it is used for the whole
    // screen.
    TrackScreenView(
        screenName = "My Payments",
        analytics = pendingViewModel.shareAnalytics()
    )

    ModalBottomSheetLayout(
        sheetContent = {
            PaidModal(
                selectedPayment.value,
                invoiceAction = {
                    selectedPayment.value?.let { payment ->
                        coroutineScope.launch {
                            // This keeps the same send-then-navigate order as the support action,
                            // but here all three steps run inside one coroutine. Because of that,
                            // the sheet is hidden only after navigation has been requested.
                            navController.sendArgument("payment", payment)
                            navController.navigate(Terminal1Screens.SendInvoiceScreen.name)
                            modalSheetState.hide()
                        }
                    }
                },
                supportAction = {
                    selectedPayment.value?.let { payment ->
                        navController.sendArgument("payment", payment)
                        // The payment is sent from this screen's back-stack entry before navigate.
                        // Once navigate runs, currentBackStackEntry points to the new destination.
                        navController.navigate(Terminal1Screens.InquiryScreen.name)
                        // Hiding the sheet is launched after navigate, so it does not delay moving
                        // to the inquiry screen.
                        coroutineScope.launch {
                            modalSheetState.hide()
                        }
                    }

                }
            )
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        // The Scaffold's content lambda ignores its padding parameter, so the column is laid out
        // without the insets from the top bar.
        Scaffold(
            topBar = {
                TopAppBarBackNavigation(
                    title = stringResource(id = R.string.my_payments),
                    onBackClick = {
                        navController.navigateUp()
                    },
                    onActionClick = {},
                )
            }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The tab row highlights whichever tab matches selectedIndex, and that value can
                // be set from outside this screen through the view model.
                TabRow(
                    selectedTabIndex = selectedIndex,
                    backgroundColor = white,
                    contentColor = boneDark,
                ) {
                    tabs.forEachIndexed { index, label ->
                        Tab(
                            selected = selectedIndex == index,
                            onClick = {
                                paidViewModel.tabIndex.value = index
                            },
                            text = {
                                Text(
                                    text = label,
                                    color = if (selectedIndex == index) black else greyRegular,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.button,
                                )
                            },
                        )
                    }
                }

                // A tabIndex other than 0 or 1 matches no branch, so nothing is drawn under the
                // tab row.
                when (selectedIndex) {
                    0 -> {
                        // Pending payments do not use the bottom sheet; they go straight to the
                        // detail screen.
                        PendingPaymentsScreen(viewModel = pendingViewModel) { payment ->
                            navController.sendArgument("payment", payment)
                            navController.navigate(Terminal1Screens.PaymentDetailScreen.name)
                        }
                    }
                    1 -> {
                        // A tap stores the payment before the sheet is shown, so the sheet's
                        // content and actions apply to the payment that was just tapped.
                        PaidPaymentsScreen(viewModel = paidViewModel) { payment ->
                            selectedPayment.value = payment
                            coroutineScope.launch {
                                modalSheetState.show()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes only a fresh nav controller and relies on the default hiltViewModel arguments
 * for both view models.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun MyPaymentsScreenPreview() {
    Terminal1Theme {
        MyPaymentsScreen(
            rememberNavController()
        )
    }
}
