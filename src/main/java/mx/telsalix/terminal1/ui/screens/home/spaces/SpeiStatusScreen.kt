/*
 * Shows the pending-payment screen for an SPEI bank transfer. It reads an optional invoice, plan
 * and day pass from the navigation arguments into remembered state, and shows the transfer
 * instructions and the invoice details. The collaborator flow supplies the first name used in the
 * header. The close action rebuilds the home screen from scratch. The Done button opens
 * reservations or profile depending on whether a plan or day pass was passed in.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.screens.profile.myPayments.pending.OpenpayDataCell
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.SPEIInvoice

@Composable
fun SpeiStatusScreen(
    navController: NavHostController,
    model: SpeiStatusViewModel = hiltViewModel()
) {
    // The initial value is null, so until the flow emits, the subtitle gets an empty name through
    // the orEmpty call in the header.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)

    // These three values start as null and are filled only after their LaunchedEffect runs
    // following composition. So the first frame is drawn without the invoice cell, and a missing
    // argument leaves its value null for good.
    var invoice: SPEIInvoice? by remember { mutableStateOf(null) }
    var plan: Plan? by remember { mutableStateOf(null) }
    var dayPass: DayPass? by remember { mutableStateOf(null) }

    // getArgument is called on every recomposition, but the effect is keyed on the returned value.
    // The assignment repeats only when a different (unequal) argument object appears.
    navController.getArgument<SPEIInvoice>("invoice")?.let {
        LaunchedEffect(it) { invoice = it }
    }

    navController.getArgument<Plan>("plan")?.let {
        LaunchedEffect(it) { plan = it }
    }

    navController.getArgument<DayPass>("dayPass")?.let {
        LaunchedEffect(it) { dayPass = it }
    }

    Scaffold(
        topBar = {
            ModalNavigation("", stringResource(id = R.string.close), closeAction = {
                navController.navigate(Terminal1Screens.HomeScreen.name) {
                    // With inclusive set, the existing home entry and everything above it are
                    // popped before home is pushed again. This leaves one fresh home entry instead
                    // of stacking a second one on top.
                    popUpTo(Terminal1Screens.HomeScreen.name) {
                        inclusive = true
                    }
                }
            })
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The pending reservation message is formatted with the collaborator's first name
                // as its argument, or an empty string while no collaborator is known.
                HeaderNavigation(
                    title = stringResource(id = R.string.pending_reservation),
                    subtitle = stringResource(
                        id = R.string.pending_reservation_message,
                        collaborator.value?.firstName.orEmpty()
                    )
                )
                Text(
                    text = stringResource(id = R.string.complete_transfer_message),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = GreyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle2
                )
                Text(
                    text = stringResource(id = R.string.see_payment_message),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = GreyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.subtitle2
                )
                // Top alignment keeps the 20dp warning icon level with the first line when the
                // message wraps onto several lines.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = "warning icon",
                        modifier = Modifier.size(20.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.invoice_message),
                        modifier = Modifier.padding(start = 8.dp),
                        color = GreyDark,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )
                }
                // The invoice details cell appears only once an invoice argument has been copied
                // into state; with no invoice argument it never appears.
                invoice?.let {
                    OpenpayDataCell(invoice = it)
                }
                Spacer(modifier = Modifier.height(40.dp))
                // On click, the back stack is first cleared down to and including home, then a
                // single destination is pushed. For example, with no plan and no day pass the user
                // lands on reservations. With a plan or a day pass, or both, they land on profile.
                PrimaryButton(
                    text = stringResource(id = R.string.done),
                    enabled = true,
                    isLoading = false,
                    onClick = {
                        navController.popBackStack(Terminal1Screens.HomeScreen.name, true)
                        if (dayPass == null && plan == null) {
                            navController.navigate(Terminal1Screens.ReservationsScreen.name)
                        } else {
                            // This branch is taken when at least one of plan or dayPass is
                            // non-null.
                            navController.navigate(Terminal1Screens.ProfileScreen.name)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    )
}

@Preview
@Composable
fun PreviewSpeiStatusScreen() {
    // The preview applies the theme but places no content inside it, so nothing from this screen
    // is rendered.
    Terminal1Theme {
    }
}
