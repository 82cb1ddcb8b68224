/*
 * Lists the app's navigation destinations as a closed set of objects. Each one pairs a route
 * string with a drawable icon id and a string title id.
 */
package mx.telsalix.terminal1.ui.components

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.navigation.Terminal1Screens

/**
 * icon and title hold Android resource ids, not loaded images or text; route is the name of the
 * matching Terminal1Screens entry.
 */
sealed class NavigationItem(var route: String, var icon: Int, var title: Int) {
    object Home : NavigationItem(Terminal1Screens.HomeScreen.name, R.drawable.ic_home, R.string.home)
    object Reservations : NavigationItem(Terminal1Screens.ReservationsScreen.name, R.drawable.ic_booking, R.string.bookings)
    object Invitations : NavigationItem(Terminal1Screens.InvitationsScreen.name, R.drawable.ic_guests, R.string.guests)
    object Directory : NavigationItem(Terminal1Screens.DirectoryScreen.name, R.drawable.ic_directory, R.string.directory)
    object Profile : NavigationItem(Terminal1Screens.ProfileScreen.name, R.drawable.ic_profile, R.string.profile)
}
