/*
 * Shows the membership offers as swipeable pages under a header, with a page indicator and a
 * select button below. The view model supplies the plan list and the collaborator flow. The button
 * reads the pager's current page to pick an entry. With no collaborator it opens login. Otherwise
 * it passes the entry's plan or day pass to the matching checkout screen through sendArgument,
 * then navigates.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.PlansViewModel
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.home.plans.daypass.DayPassCard
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.util.sendArgument

@ExperimentalPagerApi
@ExperimentalMaterialApi
@Composable
fun PlansScreen(
    navController: NavHostController,
    model: PlansViewModel = hiltViewModel()
) {
    // Starts as null until the flow first emits, so a tap before that emission is routed to the
    // login screen even if a collaborator exists.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    // Read as a plain value so the screen recomposes when the list changes; entries themselves may
    // be null.
    val plans = model.plans.collectAsState().value
    // One state object is shared by the pager, the indicator and the button, which keeps the
    // button's choice equal to the page on screen.
    val pagerState = rememberPagerState();

    Scaffold(
        topBar = {
            TopAppBarBackNavigation("", null, onBackClick = {
                navController.navigateUp()
            }, onActionClick = {})}
        ,
        content = {
            Column(modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())) {
                HeaderNavigation(stringResource(R.string.terminal_membership), stringResource(R.string.hire_membership))

                // One page per list entry, so for three entries the indicator shows three dots and
                // currentPage ranges over 0 to 2.
                HorizontalPager(
                    count = plans.size,
                    state = pagerState
                ) { index ->
                    val plan = plans[index]

                    // A null entry still takes a page but draws nothing on it.
                    plan?.let {
                        plan.plan?.let {
                            generalPlan -> PlanCard(plan = generalPlan)
                        }

                        // An entry holding both a plan and a day pass draws both cards on the same
                        // page.
                        plan.dayPass?.let {
                            generalDayPass -> DayPassCard(dayPass = generalDayPass)
                        }
                    }
                }

                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    HorizontalPagerIndicator(pagerState = pagerState, activeColor = orange)
                }

                Column(verticalArrangement = Arrangement.Bottom, modifier = Modifier.padding(top = 40.dp, bottom = 24.dp)) {
                    // Disabled on an empty list, so the click never indexes plans at currentPage
                    // when there are no pages.
                    PrimaryButton(
                        text = stringResource(R.string.select),
                        enabled = plans.isNotEmpty(),
                        isLoading = false,
                        onClick = {
                        val plan = plans[pagerState.currentPage]
                        plan?.let { safePlan ->
                            if(collaborator.value == null){
                                // The login check comes before the plan type, so guests never
                                // reach either checkout.
                                navController.navigate(Terminal1Screens.LoginScreen.name)
                            }else if(safePlan.plan != null) {
                                // A plan takes priority over a day pass on the same entry, and the
                                // argument is stored before navigating so the checkout screen
                                // finds it under "plan".
                                navController.sendArgument<Parcelable>("plan", safePlan.plan!!)
                                navController.navigate(Terminal1Screens.PlanCheckoutScreen.name)
                            }else{
                                // Reached only when the entry's plan is null; the day pass is
                                // stored under "planBuilding" for the day-pass checkout screen.
                                navController.sendArgument("planBuilding", safePlan.dayPass!!)
                                navController.navigate(Terminal1Screens.DayPassCheckoutScreen.name)
                            }
                        }
                    })
                }
            }
        }
    )
}

@Preview
@Composable
fun PreviewPlansScreen() {
    Terminal1Theme {
    }
}
