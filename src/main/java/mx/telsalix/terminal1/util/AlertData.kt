/*
 * Holds one alert's title and optional subtitle; isError defaults to false.
 */
package mx.telsalix.terminal1.util

data class AlertData(val title: String, val subtitle: String?, val isError: Boolean = false)
