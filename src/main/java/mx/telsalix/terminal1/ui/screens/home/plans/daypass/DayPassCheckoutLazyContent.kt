/*
 * Builds the day-pass checkout screen as a function that fills a lazy column. Each call to invoke
 * adds items in a fixed order: back bar, optional plan card, calendar, header, optional date list,
 * optional price, then terms and the pay button. All shown values come from the constructor, and
 * the items only read them. User actions go back through the shared view model and navigation
 * controller, which the calendar, header, terms listener and subscribe action all receive.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.TermsCheck
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.theme.doublePadding
import mx.telsalix.terminal1.util.displayOnlyPrice
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassInvitation
import mx.telsalix.terminal1_connection.model.PaymentMethod

/**
 * Every field is a val, so the emitted items only reflect new screen state when a new instance is
 * passed as the lazy column's content.
 */
internal class DayPassCheckoutList(
    private val building: Building?,
    private val subscription: DayPass?,
    private val planBuilding: Building?,
    private val fromDate: LocalDate,
    private val viewModel: DayPassCheckoutViewModel,
    private val showingDate: String?,
    private val selectedBuilding: Building?,
    private val buildings: List<Building>,
    private val invitations: List<DayPassInvitation>,
    private val coupon: Coupon?,
    private val isSetCode: Boolean,
    private val paymentMethod: PaymentMethod?,
    private val isSpeiSelected: Boolean,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val orderedDates: List<LocalDate>,
    private val daypassDetail: DayPass?,
    private val termsAccepted: Boolean,
    private val showTerms: Boolean,
    private val isPayingEnabled: Boolean,
    private val isLoading: Boolean,
) : (LazyListScope) -> Unit {
    /**
     * Items appear in the list in the same order as these calls, so reordering the calls reorders
     * the screen.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            TopAppBarBackNavigation(
                title = stringResource(R.string.subscription_title),
                onBackClick = { navController.popBackStack() }
            )
        }
        // The plan card is added only when a subscription exists; planBuilding is passed on even
        // when it is null.
        subscription?.let {
            lazyColumn.item {
                with(DayPassSmallCardItem(it, planBuilding, fromDate)) { invoke() }
            }
        }
        lazyColumn.item {
            with(CalendarItem(viewModel)) { invoke() }
        }
        lazyColumn.item {
            // The header is built and then invoked with the item scope; a null showingDate becomes
            // an empty string through orEmpty.
            DayPassCheckoutHeaderItem(
                showingDate = showingDate.orEmpty(),
                selectedBuilding = selectedBuilding,
                buildings = buildings,
                invitations = invitations,
                coupon = coupon,
                isSetCode = isSetCode,
                subscription = subscription,
                planBuilding = planBuilding,
                viewModel = viewModel,
                paymentMethod = paymentMethod,
                isSpeiSelected = isSpeiSelected,
                navController = navController,
                scope = scope
            )(this)
        }
        // Copied into a local so that, after the null check, the schedule rows get a non-null
        // Building.
        val calendarBuilding = building
        if (calendarBuilding != null) {
            // The same list backs the row count and is handed whole to every row.
            val day = orderedDates
            lazyColumn.item {
                Text(
                    modifier = Modifier.doublePadding(),
                    text = stringResource(R.string.select_your_dates),
                    fontFamily = FontFamily(Font(R.font.poppins)),
                    fontSize = 14.sp,
                    color = Color(0xFF888888),
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // One row per date, each given the full list and its own index: three dates give rows
            // 0, 1 and 2. An empty list still shows both surrounding texts but no rows.
            lazyColumn.items(count = day.size) { DayPassScheduleItem(day, calendarBuilding)(this, it) }
            lazyColumn.item {
                Text(
                    modifier = Modifier.doublePadding(),
                    text = stringResource(R.string.selected_dates_are_reserved),
                    fontFamily = FontFamily(Font(R.font.poppins_light)),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Italic,
                    color = Color(0xFF838383),
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // The price breakdown needs both the day-pass detail and the plan building; if either is
        // missing, the item is skipped entirely.
        if (daypassDetail != null && planBuilding != null) {
            lazyColumn.item {
                DayPassPriceItem(daypassDetail, invitations, planBuilding)(this)
            }
        }
        lazyColumn.item {
            Spacer(modifier = Modifier.height(16.dp))
            // The checkbox shows termsAccepted from the constructor, while changes go to the view
            // model through the listener, so the box only updates when a new list is built.
            TermsCheck(
                isChecked = termsAccepted,
                showTerms = showTerms,
                onChange = DayPassCheckoutTermsListener(viewModel)
            )
            Column(
                modifier = Modifier.padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Price of the day pass when it has an amount, otherwise the building's price
                val displayText = when {
                    // Conditions are checked in order, so a day pass with an amount wins even when
                    // planBuilding is set; a null detail or null amount falls through to the
                    // building.
                    daypassDetail?.amount != null -> daypassDetail.displayPrice()
                    // If neither source applies, the else branch gives an empty string, and the
                    // button label is formatted with that empty price.
                    planBuilding != null -> planBuilding.displayOnlyPrice()
                    else -> ""
                }
                // Clicks go to the subscribe action, which receives daypassDetail even when it is
                // null; whether the button can be pressed depends only on isPayingEnabled and
                // isLoading.
                PrimaryButton(
                    enabled = isPayingEnabled,
                    isLoading = isLoading,
                    text = stringResource(R.string.subscribe_for, displayText.toString()),
                    onClick = DayPassCheckoutSubscribeAction(scope, viewModel, navController, daypassDetail)
                )
            }
        }
    }
}
