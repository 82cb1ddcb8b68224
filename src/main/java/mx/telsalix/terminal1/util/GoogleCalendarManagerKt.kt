@file:JvmName("GoogleCalendarManagerKt")

package mx.telsalix.terminal1.util

/**
 * Identifies the calendar permission request when its result comes back to the activity.
 */
internal const val CALENDAR_PERMISSION_REQUEST_CODE = 123
