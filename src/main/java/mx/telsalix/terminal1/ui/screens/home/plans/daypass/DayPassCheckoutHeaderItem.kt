/*
 * Renders the day pass checkout header as one lazy-list item: a date line, a location picker, a
 * pass assignment cell once a building is chosen, the coupon area and the payment selector. All
 * shown state is fixed in constructor fields, so new data needs a new instance. User actions go
 * through small handler objects built here with the view model, navigation controller or coroutine
 * scope they need.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.components.GenericMenuTextField
import mx.telsalix.terminal1.ui.screens.home.spaces.SelectPaymentCell
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassInvitation
import mx.telsalix.terminal1_connection.model.PaymentMethod

internal class DayPassCheckoutHeaderItem(private val showingDate: String, private val selectedBuilding: Building?, private val buildings: List<Building>, private val invitations: List<DayPassInvitation>, private val coupon: Coupon?, private val isSetCode: Boolean, private val subscription: DayPass?, private val planBuilding: Building?, private val viewModel: DayPassCheckoutViewModel, private val paymentMethod: PaymentMethod?, private val isSpeiSelected: Boolean, private val navController: NavHostController, private val scope: CoroutineScope) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The label resource and the already formatted date are joined with a single space.
        Text(
            stringResource(R.string.membership_date) + " " + showingDate,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
        )
        GenericMenuTextField(
            value = selectedBuilding,
            label = stringResource(id = R.string.location), options = buildings,
            onItemSelected = BuildingSelectionHandler(viewModel))
        Spacer(modifier = Modifier.height(8.dp))
        // The let only checks that a building is selected; the cell itself is built from
        // invitations and subscription.
        selectedBuilding?.let {
            AssignCell(invitations, AssignPassesNavigation(subscription, navController))
        }
        // Applied coupon card, or the button to enter a code when none is set yet
        if (coupon != null && isSetCode && subscription != null) {
            // The card needs a coupon, isSetCode true and a subscription together; if any one is
            // missing, control falls to the else branch.
            DayPassCouponCard(subscription, coupon, RemoveCouponClick(scope, viewModel))
        } else if (planBuilding != null) {
            subscription?.let {
                if (coupon == null) {
                    selectedBuilding?.let {
                        DayPassCouponButton(viewModel)
                    }
                }
            }
        }
        // Rendered whatever the coupon branches chose; its handler receives the current method and
        // SPEI flag.
        SelectPaymentCell(paymentMethod, isSpeiSelected, SelectPaymentNavigation(navController, isSpeiSelected, paymentMethod))
    }
}
