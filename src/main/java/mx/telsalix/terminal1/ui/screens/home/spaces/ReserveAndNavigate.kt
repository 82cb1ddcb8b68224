/*
 * Asks the view model to create a reservation and, only when one comes back, sends the
 * reservation, the space detail and any coupon as navigation arguments before opening the checkout
 * screen.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import android.os.Parcelable

import androidx.navigation.NavHostController

import mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.sendArgument
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.SpaceDetail

internal suspend fun reserveAndNavigate(
    viewModel: SpaceDetailViewModel, 
    navController: NavHostController, 
    detail: APIResult<SpaceDetail>,
    coupon: Coupon?) {
    val result: Reservation? = viewModel.makeReservation()
    if (result != null) {
        navController.sendArgument("reservation", result)
        // detail must be an APISuccess whose data is Parcelable; any other result throws a
        // ClassCastException here.
        navController.sendArgument("spaceDetail", (detail as APISuccess<*>).data as Parcelable)
        if (coupon != null) {
            navController.sendArgument("coupon", coupon)
        }
        // Navigation happens only after every argument has been sent.
        navController.navigate(Terminal1Screens.ReservationCheckoutScreen.name)
    }
}
