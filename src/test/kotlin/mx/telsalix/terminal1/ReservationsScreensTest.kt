package mx.telsalix.terminal1

import android.Manifest
import android.app.TimePickerDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.str

/** The device calendar the detail adds a reservation to: one calendar, and the events inserted. */
class DeviceCalendar : ContentProvider() {
    /**
     * Collects each inserted event's values in insertion order; the test reads them after tapping
     * the calendar button.
     */
    val events = mutableListOf<ContentValues>()
    override fun onCreate() = true
    /**
     * Any query, whatever its uri or selection, returns one row with a single calendar id, so the
     * app always finds exactly one calendar.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { addRow(arrayOf(7L)) }
    /**
     * The new row's id is the list's size after adding: the first insert returns the uri with id
     * 1, the second with 2. Null values throw.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (events.apply { add(values!!) }).size.toLong())
    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** A tall phone, so a list's rows are not under the bottom bar when tapped. */
@Config(qualifiers = "w360dp-h1400dp")
class ReservationsScreensTest : ScreenTest() {
    private fun string(id: Int) = compose.activity.getString(id)

    /**
     * Substring matching, since card and detail texts join space, building and floor in one
     * string.
     */
    private fun waitForPart(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls the detail's list until [text] is shown. */
    private fun scrollDetailTo(text: String) {
        // The scrollable node is chosen as the one holding the reservation date label, so the
        // detail's list scrolls and not another list behind it.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText(string(R.string.reservation_date))))
            .performScrollToNode(hasText(text))
    }

    /** Logged in, the Reservas tab, then the reservation of the card naming [space]. */
    private fun openReservation(space: String? = null) {
        passTheSplash()
        logIn()
        tap(string(R.string.bookings))
        waitForPart("Sala de juntas Reforma")
        space?.let { openCard(it) }
    }

    /** The reservation of the card naming [space], its detail once shown. */
    private fun openCard(space: String) {
        // The card's click action is used with a substring match, since the card text also carries
        // building and floor.
        compose.onNode(hasText(space, substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The reservation date label is shown only on the detail, so it marks the detail as open.
        waitForPart(string(R.string.reservation_date))
    }

    @Test
    fun listsTheUpcomingReservationsThenThePastOnes() {
        openReservation()
        compose.onNodeWithText("Sala de juntas Reforma | Torre Masaryk Polanco | Piso 5").assertExists()
        compose.onNodeWithText("Sala Frida | Casa Roma Norte | Planta baja").assertExists()
        // A past reservation must not appear among the upcoming ones until the past tab is chosen.
        compose.onNodeWithText("Sala Tapatía", substring = true).assertDoesNotExist()

        tap(string(R.string.past_reservations))
        waitForText("Sala Tapatía | Providencia Guadalajara | Piso 2")
        compose.onNodeWithText("Sala Frida", substring = true).assertDoesNotExist()
        // A past one opens its detail too.
        openCard("Sala Tapatía")
        waitForPart("10 May 2024 09:00 a 10 May 2024 11:00")
    }

    @Test
    fun theDetailShowsTheDatesGuestsAccessCodeAndPlaceAndAddsItToTheCalendar() {
        // Registers the fake under the calendar authority and returns that instance, whose events
        // list the test reads later.
        val calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        // Permissions are granted beforehand, so no permission prompt comes between the tap and
        // the insert.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        openReservation("Sala de juntas Reforma")
        waitForPart("14 Mar 2031 10:00 a 14 Mar 2031 12:00")
        waitForText(compose.activity.getString(R.string.reservations_guests, 1))
        // The QR image arrives after the detail, so the existence check is retried until it
        // passes.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription("QR code").assertExists() }.isSuccess }
        scrollDetailTo(compose.activity.getString(R.string.location_name, "Torre Masaryk Polanco"))
        scrollDetailTo(string(R.string.add_to_calendar))

        tap(string(R.string.add_to_calendar))
        // Idling lets the insert run before the provider's events are read.
        compose.waitForIdle()
        // single fails on zero or several events, so the button must insert exactly once.
        val event = calendar.events.single()
        assertEquals("Torre Masaryk Polanco | Piso 5", event.getAsString(CalendarContract.Events.TITLE))
        // The calendar stores DTSTART as milliseconds since the epoch.
        assertEquals(1_931_270_400_000, event.getAsLong(CalendarContract.Events.DTSTART))
    }

    @Test
    fun cancellingAReservationTakesItOffTheUpcomingList() {
        openReservation("Sala Frida")
        scrollDetailTo(string(R.string.cancel_reservation))
        tap(string(R.string.cancel_reservation))
        tap(string(R.string.confirm_cancel_reservation))

        waitForPart("Sala de juntas Reforma")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Sala Frida", substring = true)).fetchSemanticsNodes().isEmpty() }
        // Cancelling updates the stored reservation's status; the record stays in the store, as
        // the non-null lookup shows.
        assertEquals("3", standIn.api.store.find("reservations", 3)!!.str("status"))
    }

    @Test
    fun editingAReservationsTimesShowsTheNewTimesOnTheDetail() {
        openReservation("Sala de juntas Reforma")
        scrollDetailTo(string(R.string.modify_reservation))
        // The button takes clicks once the detail has loaded what it edits.
        compose.waitUntil(10_000) {
            // Until the detail has loaded, the button has no click action and this matcher finds
            // nothing.
            compose.onAllNodes(hasText(string(R.string.modify_reservation)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }
        tap(string(R.string.modify_reservation))

        // Tapping the shown end time opens a TimePickerDialog, which the shadow hands back as the
        // latest dialog.
        tap("12:00")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // Setting 13:00 and pressing the positive button confirms the time as a user would.
            updateTime(13, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The second tap on the same button sends the changed times.
        tap(string(R.string.modify_reservation))

        waitForPart("14 Mar 2031 10:00 a 14 Mar 2031 13:00")
        // The stored end keeps the -06:00 offset the reservation's times carry.
        assertEquals("2031-03-14T13:00-06:00", standIn.api.store.find("reservations", 2)!!.str("end"))
    }

    @Test
    fun aCollaboratorIsInvitedToTheOfficeFromItsGuestScreen() {
        openReservation("Oficina privada 301")
        scrollDetailTo(string(R.string.collaborators))
        // The collaborators' invite, above the guests' one.
        compose.onAllNodes(hasText(string(R.string.invite)) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Diego Ramírez Soto")
        // The first toggle on the guest screen is the collaborator's.
        compose.onAllNodes(isToggleable()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        tap(string(R.string.done))

        // The office has no start: his invitation starts on the contract's first day.
        waitIdling { standIn.api.store.table("invitations").any { it.str("reservation") == "1" } }
        val invitation = standIn.api.store.table("invitations").single { it.str("reservation") == "1" }
        assertEquals(listOf("2", "2026-06-01T00:00-06:00"), listOf(invitation.str("collaborator"), invitation.str("start")))

        // Opened again, the guest screen shows him invited.
        waitForText(compose.activity.getString(R.string.reservations_guests, 1))
        // Reopening the guest screen reloads its state, showing the invitation came back from the
        // server.
        compose.onAllNodes(hasText(string(R.string.invite)) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Diego Ramírez Soto")
        compose.onAllNodes(isToggleable()).onFirst().assertIsOn()
    }

    /** The detail's invite, by email, with the guest's name typed. */
    private fun openManualContact() {
        openReservation("Sala de juntas Reforma")
        scrollDetailTo(string(R.string.invite))
        tap(string(R.string.invite))
        tap(string(R.string.invite_by_email))
        // Name and last name are typed here, so each caller adds only the email it tests.
        compose.onNodeWithText(string(R.string.enter_guest_name)).performTextInput("Pedro")
        compose.onNodeWithText(string(R.string.enter_guest_lastname)).performTextInput("Salas")
    }

    @Test
    fun aGuestInvitedByEmailShowsOnTheDetail() {
        openManualContact()
        compose.onNodeWithText(string(R.string.enter_guest_email)).performTextInput("pedro.salas@example.com")
        tap(string(R.string.add_guest))
        waitForText("pedro.salas@example.com")
        tap(string(R.string.reservation_send_invitation))

        waitForText(compose.activity.getString(R.string.reservations_guests, 2))
        val invitation = standIn.api.store.table("invitations").single { it.str("email") == "pedro.salas@example.com" }
        assertEquals("2", invitation.str("reservation"))
    }

    @Test
    fun aManualContactWithAnInvalidEmailCannotBeAdded() {
        openManualContact()
        val email = compose.onNodeWithText(string(R.string.enter_guest_email))
        email.performTextInput("pedro.salas@example")

        // With this address the add button stays disabled.
        compose.onNode(hasText(string(R.string.add_guest)) and hasClickAction()).assertIsNotEnabled()
        // The field is cleared first, since typed input is appended to what is already there.
        email.performTextClearance()
        email.performTextInput("pedro.salas@example.com")
        // Once a complete address replaces it, the same button becomes enabled.
        compose.onNode(hasText(string(R.string.add_guest)) and hasClickAction()).assertIsEnabled()
    }
}
