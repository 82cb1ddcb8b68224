/*
 * Holds a location's longitude and latitude as text values.
 */
package mx.telsalix.terminal1.domain.home

data class LocationDetails(
    val longitude: String,
    val latitude: String
)
