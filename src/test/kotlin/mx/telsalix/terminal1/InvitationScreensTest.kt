package mx.telsalix.terminal1

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.apiserver.str

/** On a phone-sized screen, so the cards' buttons and the sheets sit above the bottom bar. */
@Config(qualifiers = "w411dp-h891dp")
class InvitationScreensTest : ScreenTest() {
    private fun string(id: Int) = compose.activity.getString(id)

    /** Logged in, on the Invitados tab, its sent list open on the seeded invitation to Diego. */
    private fun openSentInvitations() {
        passTheSplash()
        logIn()
        tap(string(R.string.guests))
        tap(string(R.string.my_guests))
        waitForText("Diego Ramírez Soto")
    }

    @Test
    fun showsReceivedAndSentInvitationsThenASentOnesDetail() {
        passTheSplash()
        logIn()
        tap(string(R.string.guests))
        // Received first: Diego's invitation to Mariana at Casa Roma Norte.
        waitForText("Casa Roma Norte")
        compose.onNodeWithText("Valeria Torres").assertDoesNotExist()
        tap(string(R.string.my_guests))
        waitForText("Valeria Torres")
        tap("Diego Ramírez Soto")
        waitForText("diego.ramirez@example.com")
        compose.onNodeWithText("2031-05-20").assertExists()
        compose.onNodeWithText("09:00").assertExists()
        compose.onNodeWithText("13:00").assertExists()
    }

    @Test
    fun editsThenCancelsASentInvitation() {
        openSentInvitations()
        tap("Diego Ramírez Soto")
        tap(string(R.string.modify_invitation))
        waitForText("Diego")
        // The first name's field is labelled as a name.
        compose.onNode(hasText(string(R.string.name)) and hasText("Diego")).assertExists()
        compose.onNodeWithText("Diego").performTextReplacement("Dieguito")
        tap(string(R.string.save_changes))
        // Saved, the detail shows the server's copy, and back on the list so does the card.
        waitForText("Dieguito Ramírez Soto")
        dismiss(R.string.update_invitation_successfully)
        compose.onNodeWithContentDescription("Header icon").performClick()
        waitForText("Dieguito Ramírez Soto")
        assertEquals("Dieguito", standIn.api.store.find("invitations", 2)!!.str("firstName"))

        tap("Dieguito Ramírez Soto")
        compose.onNode(hasText(string(R.string.cancel_invitation)) and hasClickAction()).performScrollTo().performClick()
        // The confirmation sheet opens half way; drawn up, it shows its confirm button.
        compose.onNodeWithContentDescription("Alert sheet image").performTouchInput { swipeUp() }
        tap(string(R.string.confirm_cancel_invitation))
        dismiss(R.string.cancel_invitation_successfully)
        tap(string(R.string.my_guests))
        waitForText("Valeria Torres")
        compose.onNodeWithText("Dieguito Ramírez Soto").assertDoesNotExist()
        assertEquals("3", standIn.api.store.find("invitations", 2)!!.str("status"))
    }

    /** Logged in, the new invitation's form filled for Torre Masaryk Polanco, then its guests screen open. */
    private fun inviteToMasaryk() {
        passTheSplash()
        logIn()
        tap(string(R.string.guests))
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Option icon").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Option icon").performClick()
        // The membership names no building, so any is chosen.
        waitForText(string(R.string.select_location))
        compose.onNodeWithText(string(R.string.select_location)).performClick()
        tap("Torre Masaryk Polanco")
        tap(string(R.string.select_date))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2031, 8, 9)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pickHour(10)
        pickHour(12)
        tap(string(R.string.add_guests))
    }

    /** From the guests screen: back on the form, sends, then back on the list shows [name] on the sent tab. */
    private fun sendAndFindAmongSent(name: String) {
        tap(string(R.string.done))
        // Back on the form once the guests screen has gone, the contact enabling the send button.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(string(R.string.done)).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText(string(R.string.send_invitation)) and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        tap(string(R.string.send_invitation))
        dismiss(R.string.create_invitation_successfully)
        compose.onNodeWithContentDescription("Header icon").performClick()
        // The sent tab loads its list when first opened, so after the new invitation.
        tap(string(R.string.my_guests))
        scrollTo(name)
    }

    @Test
    fun invitesADeviceContactUnderTheMembership() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.buildContentProvider(DeviceContacts::class.java).create(Email.CONTENT_URI.authority)
        inviteToMasaryk()
        waitForText("Paola Ríos")
        // Paola's box is the last: the device's contacts come after the company's collaborators.
        compose.onAllNodes(isToggleable()).onLast().performClick()
        // Her card's name ends in the space before the last name a device contact lacks.
        sendAndFindAmongSent("Paola Ríos ")
        val created = standIn.api.store.table("invitations").first { it.str("email") == "paola.rios@example.com" }
        assertEquals("1", created.str("subscription"))
        assertEquals("1", created.str("building"))
        assertEquals("2031-09-09T10:00-06:00", created.str("start"))
        // Only she is invited: the company's collaborators listed above her were left unticked.
        assertEquals(5, standIn.api.store.table("invitations").size)
    }

    @Test
    fun invitesAContactTypedByHand() {
        inviteToMasaryk()
        tap(string(R.string.invite_by_email))
        compose.onNodeWithText(string(R.string.enter_guest_name)).performTextInput("Tomás")
        compose.onNodeWithText(string(R.string.enter_guest_lastname)).performTextInput("Aguilar")
        compose.onNodeWithText(string(R.string.enter_guest_email)).performTextInput("tomas.aguilar@example.com")
        tap(string(R.string.add_guest))
        waitForText("tomas.aguilar@example.com")
        sendAndFindAmongSent("Tomás Aguilar")
    }

    /** Taps away the top alert titled [title], which covers the top bar until tapped. */
    private fun dismiss(title: Int) {
        waitForText(string(title))
        tap(string(title))
    }

    /** Opens the first time picker still unset and picks [hour] o'clock. */
    private fun pickHour(hour: Int) {
        compose.onAllNodesWithText(string(R.string.select_hour))[0].performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(hour, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        compose.waitForIdle()
    }
}

/** The device's contacts: one person with an e-mail address, as the contacts provider lists them. */
class DeviceContacts : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(Email.CONTACT_ID, Email.DISPLAY_NAME, Email.DATA)).apply {
            addRow(arrayOf<Any>("7", "Paola Ríos", "paola.rios@example.com"))
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
