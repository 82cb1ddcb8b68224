/*
 * Exercises the Directorio tab: searching people and mailing one, opening a company, and an
 * alliance's discount code with and without a subscription. openDirectory logs in and waits for
 * the alliances list, and the tests check privacy by asserting that private people and companies
 * never appear.
 */
package mx.telsalix.terminal1

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** On a phone-sized screen, so the cards' buttons and the sheets sit above the bottom bar. */
@Config(qualifiers = "w411dp-h891dp")
class DirectoryScreensTest : ScreenTest() {
    private fun string(id: Int) = compose.activity.getString(id)

    /** Logged in, on the Directorio tab, its alliances loaded. */
    private fun openDirectory() {
        passTheSplash()
        logIn()
        tap(string(R.string.directory))
        // Café Origen appearing shows the alliances list, the tab's first view, has loaded.
        waitForText("Café Origen")
    }

    /** Waits until [text] is on screen, not merely composed (a hidden sheet's content is composed too). */
    private fun waitUntilShown(text: String) {
        // assertIsDisplayed throws while the node is absent or off-screen; runCatching turns that
        // into a false that waitUntil can retry.
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasText(text, substring = true)).assertIsDisplayed() }.isSuccess }
    }

    @Test
    fun searchesPeopleAndMailsOneFromTheContactSheet() {
        openDirectory()
        compose.onNodeWithText("15% de descuento").assertExists()
        tap(string(R.string.people))
        waitForText("Diego Ramírez Soto")
        // Andrés keeps his profile private.
        compose.onNodeWithText("Andrés Vega").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput("Sof")
        // Diego's row vanishing confirms "Sof" filtered the list before contact is tapped.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Diego Ramírez Soto")).fetchSemanticsNodes().isEmpty() }
        tap(string(R.string.contact))
        waitUntilShown("Contactar a Sofía")
        tap(string(R.string.send_an_email))
        // The email intent is recorded by the shadow instead of launched, so its action and
        // recipients can be read.
        val mail = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("sofia.martinez@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun opensACompanyWithItsPublicCollaborators() {
        openDirectory()
        tap(string(R.string.companies))
        waitForText("Estudio Nube")
        // The private company is left out of the list.
        compose.onNodeWithText("Consultores Reservados").assertDoesNotExist()
        tap("Estudio Nube")
        waitForText("Diseño de producto y desarrollo de apps para equipos de todo México.")
        // Sofía, public, is listed below the description; Andrés, private, is not.
        scrollTo("Sofía Martínez")
        compose.onNodeWithText("Andrés Vega").assertDoesNotExist()
    }

    @Test
    fun showsAnAllianceAndAMembersDiscountCode() {
        openDirectory()
        tap("Café Origen")
        waitForText("Café de especialidad a una cuadra de Torre Masaryk.")
        tap(string(R.string.apply))
        // The QR sheet rises over the detail, the collaborator's code for the alliance's promotion in it.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription("QR code").assertIsDisplayed() }.isSuccess }
        // Matched by substring, since the code sits inside a longer label.
        compose.onNode(hasText("TERMINAL15", substring = true)).assertExists()
        // Closed, the sheet rises again for the next request.
        tap(string(R.string.close))
        // The sheet must be fully hidden before apply is tapped again, to show it reopens.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription("QR code").assertIsNotDisplayed() }.isSuccess }
        tap(string(R.string.apply))
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription("QR code").assertIsDisplayed() }.isSuccess }
    }

    @Test
    fun refusesTheDiscountCodeWithoutAnActiveMembership() {
        // No subscriptions means no active membership, so apply leads to the rejection sheet.
        standIn.api.store.table("subscriptions").clear()
        openDirectory()
        tap("Café Origen")
        waitForText("Café de especialidad a una cuadra de Torre Masaryk.")
        tap(string(R.string.apply))
        waitUntilShown(string(R.string.alliance_rejected_title))
        // The terminal_member text stays absent alongside the rejection.
        compose.onNodeWithText(string(R.string.terminal_member)).assertDoesNotExist()
    }
}
