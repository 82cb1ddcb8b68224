/*
 * Shows the screen that confirms a completed payment, built from whatever purchase arguments were
 * sent to it through navigation. The plan, reservation, day pass and payWithStripe flag are each
 * read from the nav controller into remembered state, and that state decides which buttons appear
 * and where they lead. The invoice button appears only for a reservation whose payWithStripe flag
 * is true, and it forwards that reservation to the invoice screen. The close and done buttons both
 * rebuild the back stack around a fresh home entry, and done then opens the screen matching what
 * was bought.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.ModalNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.BooleanArgument
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.Reservation

@Composable
fun PaymentStatusScreen(navController: NavHostController) {
    // Starts null and is filled only when a "plan" argument is present, so null here means no plan
    // was passed.
    var plan: Plan? by remember {
        mutableStateOf(null)
    }
    var reservation: Reservation? by remember {
        mutableStateOf(null)
    }
    var dayPass: DayPass? by remember {
        mutableStateOf(null)
    }
    // Defaults to false, so the invoice button stays hidden unless a payWithStripe argument
    // arrives with value true.
    var payWithStripe: Boolean by remember { mutableStateOf(false) }

    // getArgument is called on every recomposition, and the LaunchedEffect keyed on the value
    // copies it into state once per distinct argument rather than writing state during
    // composition; if the argument is absent the state keeps its previous value.
    navController.getArgument<Plan>("plan")?.let {
        LaunchedEffect(it) {
            plan = it
        }
    }

    navController.getArgument<Reservation>("reservation")?.let {
        LaunchedEffect(it) {
            reservation = it
        }
    }

    navController.getArgument<DayPass>("dayPass")?.let {
        LaunchedEffect(it) {
            dayPass = it
        }
    }

    // Only the wrapped value of the BooleanArgument is stored, not the wrapper itself.
    navController.getArgument<BooleanArgument>("payWithStripe")?.let {
        LaunchedEffect(it) {
            payWithStripe = it.value
        }
    }

    // The close action pops back to and including the home entry, then navigates to home again, so
    // the stack ends with a new home entry and none of the payment screens.
    Scaffold(topBar = {
        ModalNavigation(
            title = "",
            closeTitle = stringResource(id = R.string.close),
            closeAction = {
                navController.popBackStack(Terminal1Screens.HomeScreen.name, true)
                navController.navigate(Terminal1Screens.HomeScreen.name)
            })
    }) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderNavigation(
                title = stringResource(id = R.string.stripe_complete),
                subtitle = stringResource(id = R.string.stripe_complete_message)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = "warning icon",
                    modifier = Modifier.size(20.dp)
                )

                Text(
                    text = stringResource(id = R.string.invoice_message),
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = GreyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }

            Image(
                painter = painterResource(id = R.drawable.payment_success),
                contentDescription = "Payment success",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp)
            )

            Column(
                modifier = Modifier
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both conditions must hold, and because the effects run after the first
                // composition, this block is absent on the first frame even when a reservation
                // argument exists.
                if (reservation != null && payWithStripe) {
                    SecondaryButton(
                        text = stringResource(id = R.string.request_invoice),
                        isLoading = false
                    ) {
                        // The reservation is sent before navigating so the invoice screen can read
                        // it as its argument; the safe call re-reads the delegated state, which
                        // cannot be smart-cast.
                        reservation?.let { navController.sendArgument("reservation", it) }
                        navController.navigate(Terminal1Screens.SendInvoiceScreen.name)
                    }

                    Spacer(Modifier.height(16.dp))
                }

                PrimaryButton(
                    text = stringResource(id = R.string.done),
                    isLoading = false
                ) {
                    // Back to home, then open the screen that lists what was paid for
                    navController.popBackStack(Terminal1Screens.HomeScreen.name, true)
                    // Home is pushed first so that going back from the profile or reservations
                    // screen lands on home.
                    navController.navigate(Terminal1Screens.HomeScreen.name)
                    // The checks are independent: with both a plan and a reservation, profile is
                    // pushed and then reservations on top, giving home, profile, reservations on
                    // the stack.
                    if (dayPass != null || plan != null) {
                        navController.navigate(Terminal1Screens.ProfileScreen.name)
                    }
                    // With no plan, day pass or reservation, neither check passes and the user
                    // stays on the fresh home entry.
                    if (reservation != null) {
                        navController.navigate(Terminal1Screens.ReservationsScreen.name)
                    }
                }
            }
        }
    }
}

@Preview()
@Composable
fun PreviewPaymentStatusScreen() {
    Terminal1Theme {
        // A new controller carries no arguments, so every state stays null or false and the
        // preview shows only the done button.
        PaymentStatusScreen(rememberNavController())
    }
}
