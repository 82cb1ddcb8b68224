/*
 * Gives a building's straight-line distance from the user as display text, or null when no
 * location is known.
 */
package mx.telsalix.terminal1.util

import android.location.Location
import mx.telsalix.terminal1.domain.home.LocationDetails
import mx.telsalix.terminal1_connection.model.Building

fun Building.distance(location: LocationDetails?): String? {
    if (location == null) return null

    val userLoc = Location("userlocation")
    userLoc.latitude = location.latitude.toDouble()
    userLoc.longitude = location.longitude.toDouble()

    val buildingLoc = Location("buildingLocation")
    buildingLoc.latitude = this.coordinate.latitude
    buildingLoc.longitude = this.coordinate.longitude

    // distanceTo returns meters as a Float.
    val dist = userLoc.distanceTo(buildingLoc)

    // Above 1000 m the text shows km with one decimal in the default locale, for example 2400
    // gives "2.4 km". Otherwise it shows raw meters, such as "850.0 m".
    return if (dist > 1000) {
        "${"%.1f".format(dist / 1000)} km"
    } else {
        "$dist m"
    }
}
