/*
 * Shows one membership's plan details and, when the signed-in collaborator owns it, lists its
 * beneficiaries and offers a button to add another. The membership arrives as a navigation
 * argument and is copied into the view model's membership state, and the card renders from that
 * state rather than from the argument. getMembershipDetail is requested only for the owner, and
 * the beneficiary rows read the view model's subscription state. The beneficiary list and the
 * bottom button each repeat the same owner check. Accept or decline choices on a beneficiary row
 * go back through updateInvitation.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipDetailViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.screens.home.plans.BenefitCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getDisplay
import mx.telsalix.terminal1.util.planName
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1.util.totalPoints
import mx.telsalix.terminal1_connection.model.AvailableSubscription

@Composable
fun MembershipDetailScreen(
    navController: NavHostController,
    model: MyMembershipDetailViewModel = hiltViewModel()
) {

    // The initial value is null, so owner-only content stays hidden until the collaborator flow
    // emits.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(null)

    // The key must match the one the previous screen used with sendArgument. A null result skips
    // the effect below and leaves the view model's membership unchanged.
    val membership = navController.getArgument<AvailableSubscription>("membership")

    membership?.let {
        // The effect is keyed on the membership, so it runs once per distinct argument rather than
        // on every recomposition. The owner check reads the collaborator value that is current
        // when the effect starts. A later collaborator emission does not restart it.
        LaunchedEffect(membership) {
            model.membership.value = membership
            if (collaborator.value?.id == membership.collaborator.id) {
                model.getMembershipDetail(membership)
            }
        }
    }

    // This subscription feeds both the beneficiary rows and the payload sent when adding a
    // beneficiary.
    val subscription = model.subscription.collectAsState().value

    // This is the membership the card renders. It mirrors what the effect above wrote, so it is
    // null on the first frame.
    val membership_ = model.membership.collectAsState().value

    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(id = R.string.membership_detail),
                null,
                onBackClick = { navController.navigateUp() }
            ) {}
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxWidth()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                item {
                    Card(
                        shape = MaterialTheme.shapes.large,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 24.dp),
                        backgroundColor = boneLight,
                        elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // If no membership has been set, the card still draws but has no
                            // content.
                            membership_?.let { membership_detail ->
                                Text(
                                    text = membership_detail.planName(),
                                    style = MaterialTheme.typography.subtitle1,
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(start = 16.dp)
                                )
                                // The plan's allBuildings flag chooses between the all-locations
                                // text and the one-location text.
                                BenefitCell(
                                    drawable = R.drawable.ic_space,
                                    text = stringResource(
                                        id = if (membership_detail.plan.allBuildings) R.string.entrance_all_locations else R.string.entrance_one_location
                                    ),
                                    8
                                )
                                // A null currentPeriodEnd is interpolated by Kotlin as the text
                                // "null".
                                BenefitCell(
                                    drawable = R.drawable.ic_renewal_calendar,
                                    text = "${stringResource(id = R.string.renewal)}: ${
                                        membership_detail.currentPeriodEnd?.bookingFormat()
                                    }",
                                    8
                                )
                                // The credits value comes from the totalPoints extension on the
                                // membership.
                                BenefitCell(
                                    drawable = R.drawable.ic_money,
                                    text = "${stringResource(id = R.string.credits_capitalize)}: ${
                                        membership_detail.totalPoints()
                                    }",
                                    8
                                )
                                // A null price also shows as "null" between the price and monthly
                                // labels.
                                BenefitCell(
                                    drawable = R.drawable.ic_coin,
                                    text = "${stringResource(id = R.string.price)} ${membership_detail.price?.getDisplay()} ${
                                        stringResource(id = R.string.monthly_person)
                                    }",
                                    8
                                )
                            }
                        }
                    }
                }
                // This owner check compares the collaborator's id with the membership's
                // collaborator id. It is false while either side is null.
                collaborator.value?.let { it ->
                    if (it.id == membership_?.collaborator?.id) {
                        item {
                            // The heading appears only when the subscription has at least one
                            // collaboration. A null subscription or an empty list hides it.
                            if (subscription?.collaborations.isNullOrEmpty().not()) {
                                Text(
                                    text = stringResource(id = R.string.membership_beneficiaries),
                                    style = MaterialTheme.typography.body2,
                                    color = black,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.padding(start = 16.dp, top = 24.dp)
                                )
                            }
                        }

                        // A null subscription adds no rows. Each row's callback passes both its
                        // own collaboration and the chosen status to the view model.
                        subscription?.let { sub ->
                            items(sub.collaborations) { item ->
                                BeneficiaryCell(collaborator = item) { status ->
                                    model.updateInvitation(item, status)
                                }
                            }
                        }

                        item {
                            // This space lets the last rows scroll above the add button, which
                            // overlays the bottom of the same Box.
                            Spacer(modifier = Modifier.height(100.dp))
                        }

                    }
                }
            }

            collaborator.value?.let { it ->
                if (it.id == membership_?.collaborator?.id) {
                    // This column fills the Box and arranges its content at the bottom, which pins
                    // the button over the list rather than placing it after it.
                    Column(
                        verticalArrangement = Arrangement.Bottom,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 24.dp)
                    ) {
                        // The button is always enabled, but a tap does nothing while the
                        // subscription is still null.
                        PrimaryButton(
                            text = stringResource(id = R.string.add_new_beneficiary),
                            enabled = true,
                            isLoading = false,
                            onClick = {
                                subscription?.let { sub ->
                                    navController.sendArgument("subscription", sub)
                                    // The subscription is stored before navigating so the
                                    // add-beneficiary screen can read it under the "subscription"
                                    // key.
                                    navController.navigate(Terminal1Screens.AddBeneficiaryScreen.name)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes a new navigation controller that has had no membership argument sent to it.
 */
@Preview
@Composable
fun MembershipDetailScreenPreview() {
    Terminal1Theme {
        // The view model comes from the default hiltViewModel parameter.
        MembershipDetailScreen(navController = rememberNavController())
    }
}
