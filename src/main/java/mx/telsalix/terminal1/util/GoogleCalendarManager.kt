/*
 * Inserts an event into the device calendar through the CalendarContract provider and reports the
 * outcome through AlertsData. checkCalendarPermission tests only READ_CALENDAR.
 * requestCalendarPermission asks for both write and read access, and the answer arrives in the
 * activity's permission callback under CALENDAR_PERMISSION_REQUEST_CODE. addEventToCalendar needs
 * those permissions already granted. It looks up a calendar id with getCalendarId, inserts the
 * event, and then shows either a success message or an error built from a localized string.
 */
package mx.telsalix.terminal1.util

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlin.io.use
import mx.telsalix.terminal1.R

class GoogleCalendarManager @Inject constructor(
    private val alerts: AlertsData
): ViewModel() {
    fun checkCalendarPermission(context: ComponentActivity): Boolean {
        val permission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
        return permission == PackageManager.PERMISSION_GRANTED
    }

    fun requestCalendarPermission(context: ComponentActivity) {
        ActivityCompat.requestPermissions(
            context,
            arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
            CALENDAR_PERMISSION_REQUEST_CODE
        )
    }

    fun addEventToCalendar(title: String, startDate: Long, endDate: Long, context: ComponentActivity) {
        val calendarId = getCalendarId(context)
        // -1 is the sentinel from getCalendarId for a null or empty cursor. This case uses a fixed
        // English toast rather than AlertsData.
        if (calendarId == -1L) {
            Toast.makeText(context, "Calendar not found.", Toast.LENGTH_SHORT).show()
            return
        }

        val contentValues = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, startDate)
            put(CalendarContract.Events.DTEND, endDate)
            // The provider requires an event time zone on insert. startDate and endDate are epoch
            // milliseconds.
            put(CalendarContract.Events.EVENT_TIMEZONE, "UTC")
        }

        // A null Uri means the provider did not create the row.
        val uri: Uri? = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues)

        if (uri != null) {
            alerts.displayMessage(context.resources.getString(R.string.success_event), null)
        } else {
            alerts.displayError(Throwable(context.resources.getString(R.string.error_event), null))
        }
    }

    /**
     * Takes the first row of the Calendars table in the provider's order, with no filter on
     * account or visibility. use closes the cursor even on the early return.
     */
    private fun getCalendarId(context: ComponentActivity): Long {
        val projection = arrayOf(CalendarContract.Calendars._ID)
        val cursor: Cursor? = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val idIndex = it.getColumnIndex(CalendarContract.Calendars._ID)
                return it.getLong(idIndex)
            }
        }
        return -1L
    }
}
