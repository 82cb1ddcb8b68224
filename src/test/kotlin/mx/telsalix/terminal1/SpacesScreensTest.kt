/*
 * Exercises the space browsing screens under Robolectric against the stub API: the offices list
 * and its search, a meeting room's detail, the amenity filters, fast booking by time, and the
 * custom space request form. Each test starts at the splash and navigates by the texts the app
 * shows, waiting for lists the server fills late. The waits use gone, scrollTo or waitForText.
 * Fast booking seeds an all-day reservation to keep one room out of the results. The custom space
 * tests read the space_requests table to see whether anything was sent.
 */
package mx.telsalix.terminal1

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.jsonOf
import stubs.apiserver.str

class SpacesScreensTest : ScreenTest() {
    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Passes as soon as no node shows the text, and fails after 10 s; this is how a row dropping
     * out of a list that filters late is checked.
     */
    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /** Scrolls the screen's vertical list (the detail's header pager scrolls too) until [text] shows. */
    private fun scrollDownTo(text: String) {
        // Only nodes with a vertical scroll range qualify, so the header pager, which also offers
        // scroll-to-node, is skipped.
        compose.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(text))
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    @Test
    fun homesOfficesLinkListsTheServersOfficesAndSearchesThem() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.private_offices)).performClick()
        waitForText("Oficina ejecutiva 7")
        scrollTo("Oficina privada 301")
        // Meeting rooms must not appear among the offices.
        compose.onNodeWithText("Sala Frida").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput("ejecutiva")
        // Typing "ejecutiva" must remove Oficina privada 301 from the results.
        gone("Oficina privada 301")
        scrollTo("Oficina ejecutiva 7")
    }

    @Test
    fun aSpaceOfTheListOpensItsDetailFromTheServer() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.meeting_rooms)).performClick()
        scrollTo("Sala Tapatía")
        compose.onNodeWithText("Sala Tapatía").performClick()
        waitForText(text(R.string.amenities_inside_conference))
        // Each section lies further down the detail, so the list is scrolled to each one in turn
        // before the date button is checked.
        scrollDownTo("Videoconferencia")
        scrollDownTo("Sede Providencia Guadalajara")
        scrollDownTo(text(R.string.location_amenities))
        compose.onNodeWithText(text(R.string.select_date)).assertExists()
    }

    /** The check box on the row of [label]; an option's text and box are siblings in the filters list. */
    private fun checkBoxOf(label: String): SemanticsNodeInteraction {
        // onNodeWithText requires the label to appear exactly once on screen.
        val row = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val box = compose.onAllNodes(isToggleable()).fetchSemanticsNodes()
            .first { it.boundsInRoot.center.y in row.top..row.bottom }
        // The box has no text of its own, so it is matched by its semantics node id.
        return compose.onNode(SemanticsMatcher("is node ${box.id}") { it.id == box.id })
    }

    @Test
    fun filtersKeepTheSpacesWithTheChosenAmenityAndDeleteAllClearsThem() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.meeting_rooms)).performClick()
        scrollTo("Sala Frida")
        // The option icon opens the filters list.
        compose.onNodeWithContentDescription("Option icon").performClick()
        // The last amenity, so that Videoconferencia's row sits above the buttons.
        scrollDownTo("Lockers")
        checkBoxOf("Videoconferencia").performClick()
        compose.onNodeWithText(text(R.string.apply_filters)).performClick()
        // After applying, Sala Frida drops out while rooms with Videoconferencia remain.
        gone("Sala Frida")
        scrollTo("Sala Tapatía")
        scrollTo("Sala de juntas Reforma")
        compose.onNodeWithContentDescription("Option icon").performClick()
        compose.onNodeWithText(text(R.string.delete_all)).performClick()
        // Delete all lifts the filter, so Sala Frida is listed again.
        scrollTo("Sala Frida")
    }

    /** On a phone-sized screen: the form's list leaves room for the button below it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun fastReservationListsTheMeetingRoomsFreeAtTheChosenTimes() {
        // Sala Frida is taken all day today.
        val today = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)
        // The row runs from midnight to 23:59 at the local offset, so the 23:00 picked below falls
        // inside it.
        standIn.api.store.insert("reservations", jsonOf("space" to 3, "status" to 2,
            "start" to today.toString(), "end" to today.plusDays(1).minusMinutes(1).toString()))
        passTheSplash()
        scrollTo(text(R.string.fast_booking))
        // The semantics click runs even if the card is only partly on screen.
        compose.onNodeWithText(text(R.string.fast_booking)).performSemanticsAction(SemanticsActions.OnClick)
        // Results stay disabled until an hour is chosen.
        compose.onNodeWithText(text(R.string.show_results)).assertIsNotEnabled()
        compose.onNodeWithText(text(R.string.select_hour)).performClick()
        // The hour field opens a platform TimePickerDialog, which Robolectric records as the
        // latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(23, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // onLast is used because 23:00 may be shown by more than one node.
        compose.onAllNodesWithText("23:00").onLast().assertExists()
        compose.onNodeWithText(text(R.string.show_results)).performClick()
        scrollTo("Sala Tapatía")
        gone("Sala Frida")
        compose.onNodeWithText("Sala Tapatía").performClick()
        // The Book button shows that the room's detail opened from the results.
        waitForText(text(R.string.book))
    }

    /**
     * Leaves the form filled but unsent with the given email, so each test decides whether sending
     * is allowed.
     */
    private fun fillTheCustomSpaceForm(email: String) {
        passTheSplash()
        scrollTo(text(R.string.custom_space))
        compose.onAllNodesWithText(text(R.string.custom_space)).onFirst().performClick()
        compose.onNode(hasSetTextAction() and hasText(text(R.string.full_name))).performTextInput("Mariana López")
        compose.onNode(hasSetTextAction() and hasText(text(R.string.email))).performTextInput(email)
        compose.onNodeWithText(text(R.string.number_of_people)).performScrollTo().performClick()
        // The number of people is a dropdown: the field opens it, then the option is picked.
        compose.onNodeWithText(text(R.string.two_people)).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.location)).performScrollTo().performClick()
        // Locations load from the server before they can be picked.
        waitForText("Casa Roma Norte")
        compose.onNodeWithText("Casa Roma Norte").performClick()
        compose.onNode(hasSetTextAction() and hasText(text(R.string.request_detail))).performTextInput("Sala para 2 con pizarrón")
    }

    @Test
    fun aCustomSpaceRequestReachesTheServer() {
        fillTheCustomSpaceForm("mariana.lopez@example.com")
        compose.onNodeWithText(text(R.string.send_request)).performScrollTo().performClick()
        waitForText(text(R.string.we_will_contact_you))
        val request = standIn.api.store.table("space_requests").single()
        assertEquals("mariana.lopez@example.com", request.str("email"))
        // Choosing Casa Roma Norte must store building 2.
        assertEquals("2", request.str("building"))
        // Capacity is stored as the option's displayed text, not as a number.
        assertEquals(text(R.string.two_people), request.str("capacity"))
    }

    @Test
    fun anInvalidEmailKeepsTheCustomSpaceRequestFromBeingSent() {
        fillTheCustomSpaceForm("mariana.lopez@")
        // With a malformed email the send button stays disabled.
        compose.onNodeWithText(text(R.string.send_request)).performScrollTo().assertIsNotEnabled()
        // Nothing may reach the server's store.
        assertTrue(standIn.api.store.table("space_requests").isEmpty())
    }
}
