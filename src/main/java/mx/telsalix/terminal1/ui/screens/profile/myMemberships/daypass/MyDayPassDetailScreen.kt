/*
 * Shows the details of one day pass. The screen reads a ThinDayPass from the navigation arguments,
 * asks the view model to load its detail, and redraws from the view model's dayPass state flow.
 * Until that state holds a value, the card is shown with nothing inside it. Once it does, the card
 * lists the building, the admission date and the price.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships.daypass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.home.plans.BenefitCell
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1_connection.model.ThinDayPass

/**
 * The view model comes from Hilt by default. Passing a different one lets callers or previews
 * supply their own instance.
 */
@Composable
fun MyDayPassDetailScreen(
    navController: NavHostController,
    model: MyDayPassDetailViewModel = hiltViewModel()
) {

    // Inside this block, collaboratorManager, dayPass and getPassDayDetail resolve against the
    // view model, so no prefix is needed.
    with(model) {
        collaboratorManager.collaboratorFlow.collectAsState(initial = null)
        val context = LocalContext.current
        // Reads the argument stored under the key "daypass" as a ThinDayPass. When it is null, no
        // load is started and the screen shows whatever the dayPass flow already holds.
        val plan = navController.getArgument<ThinDayPass>("daypass")
        plan?.let {
            // Keying the effect on plan starts the load once when the screen enters composition,
            // not on every recomposition. It runs again only if a plan that is not equal to the
            // last one arrives.
            LaunchedEffect(plan) {
                model.getPassDayDetail(plan)
            }
        }
        // On the right side, dayPass still means the view model's flow, because the local val is
        // not in scope until its declaration ends. After this line, the name refers to the
        // collected value.
        val dayPass = dayPass.collectAsState().value

        Scaffold(
            topBar = {
                TopAppBarBackNavigation(
                    title = stringResource(R.string.membership_detail),
                    null,
                    onBackClick = {
                        navController.navigateUp()
                    },
                    onActionClick = { }
                )
            }
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {

                // The list has a single item, so the card scrolls when its content is taller than
                // the screen.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(vertical = 24.dp),
                            shape = MaterialTheme.shapes.large,
                            backgroundColor = boneLight,
                            elevation = 0.dp
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // This check also smart-casts dayPass to non-null, which lets the
                                // rows below use its fields directly.
                                if(dayPass != null){
                                    Text(
                                        text = stringResource(id = R.string.daypass),
                                        modifier = Modifier.padding(start = 16.dp),
                                        color = black,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.subtitle1
                                    )
                                    BenefitCell(
                                        drawable = R.drawable.ic_space,
                                        text = "${
                                            stringResource(
                                                R.string.guest_location
                                            )
                                        } ${dayPass.building?.name}",
                                        extraPadding = 8
                                    )
                                    // fromDate is nullable, so bookingFormat is only called when a
                                    // date is present.
                                    BenefitCell(
                                        drawable = R.drawable.ic_renewal_calendar,
                                        text = "${stringResource(R.string.admission_date)}: ${dayPass.fromDate?.bookingFormat()}",
                                        extraPadding = 8
                                    )
                                    // The context read from LocalContext near the top of the
                                    // screen is passed here so displayPrice can build the price
                                    // text.
                                    BenefitCell(
                                        drawable = R.drawable.ic_money,
                                        text = stringResource(id = R.string.price) + " ${dayPass.displayPrice(context)}",
                                        extraPadding = 8
                                    )

                                }
                            }

                        }
                    }

                }
            }
        }
    }
}
