package mx.telsalix.terminal1

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.str

class ProfileScreensTest : ScreenTest() {
    /**
     * Resolves a string resource through the running activity, so the checks follow the app's own
     * strings instead of copies of them.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /** Taps [text]'s row through its click action: a row scrolled to the screen's foot lies under the bottom bar. */
    private fun press(text: String) {
        // Matching on text and a click action together leaves out plain labels with the same text;
        // onNode fails when more than one node matches.
        val node = compose.onNode(hasText(text) and hasClickAction())
        // Scrolling throws when the node has no scrollable ancestor; that failure is dropped so
        // the click still runs.
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * The header's back icon, found by its content description, since the screens share no other
     * back control here.
     */
    private fun back() = compose.onNodeWithContentDescription("Header icon").performClick()

    /**
     * The double bang turns a missing record into an immediate failure at the lookup rather than a
     * later null check.
     */
    private fun stored(table: String, id: Int) = standIn.api.store.find(table, id)!!

    /** Logged in as Mariana, from the Perfil tab to the screen its [row] opens, once [shown] is there. */
    private fun open(row: String, shown: String) {
        passTheSplash()
        logIn()
        press(row)
        waitForText(shown)
    }

    private fun openEditProfile() {
        // The profession text only appears once the profile's data has loaded, so waiting on it
        // keeps the edit button from being pressed too early.
        open("Mariana López Hernández", "Diseñadora UX")
        press(text(R.string.edit))
        waitForText(text(R.string.save_changes))
    }

    @Test
    fun editsTheNameAndPictureAndShowsThemOnMyProfileAndTheProfileTab() {
        openEditProfile()
        // An 8 by 8 JPEG written into the cache directory gives the picker result a real, readable
        // file for the app to upload.
        val picture = File(compose.activity.cacheDir, "retrato.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The picture's sheet, then the system picker answers with the image.
        compose.onNodeWithContentDescription("Camera icon").performClick()
        press(text(R.string.select_image))
        // Idling lets the picker launch be recorded, so the shadow has a started-for-result intent
        // to answer.
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        // Answers that same intent with RESULT_OK and the file's Uri, as a system picker returning
        // one image would.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        compose.onNodeWithText("Mariana").performTextReplacement("Mariela")
        press(text(R.string.save_changes))

        // The new full name must show on the profile screen and then again on the tab after going
        // back, so both screens read the saved data.
        waitForText("Mariela López Hernández")
        compose.onNodeWithText("Diseñadora UX").assertExists()
        back()
        waitForText("Mariela López Hernández")
        assertEquals("Mariela", stored("collaborators", 1).str("firstName"))
        assertTrue(stored("collaborators", 1).str("picture")!!.endsWith("/media/collaborators/retrato.jpg"))
    }

    @Test
    fun anEmptyFirstNameKeepsTheProfileFromBeingSaved() {
        openEditProfile()
        compose.onNodeWithText("Mariana").performTextReplacement("")
        // The save button must be disabled; the click after the assertion shows a disabled button
        // sends nothing, which the unchanged stored name confirms.
        compose.onNode(hasText(text(R.string.save_changes)) and hasClickAction()).assertIsNotEnabled().performClick()
        compose.waitForIdle()
        assertEquals("Mariana", stored("collaborators", 1).str("firstName"))
    }

    @Test
    fun showsTheAccessQrAndOpensTheContractInTheBrowser() {
        passTheSplash()
        logIn()
        waitForText(text(R.string.my_qr_code))
        press(text(R.string.my_qr_code))
        // The QR image appears only after its request returns, so this polls for up to 10 seconds.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("QR code").fetchSemanticsNodes().isNotEmpty() }
        back()

        press(text(R.string.contract))
        val activity = shadowOf(compose.activity)
        var intent: Intent? = null
        compose.waitUntil(10_000) {
            // nextStartedActivity consumes each intent it returns; the elvis keeps the first VIEW
            // intent found, so a later poll that returns null or another action does not lose it.
            intent = activity.nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: intent
            intent != null
        }
        assertEquals("${standIn.api.url}media/help/contrato.pdf", intent!!.dataString)
    }

    @Test
    fun aCollaboratorWithoutAccessGetsNoQrAndNoError() {
        passTheSplash()
        logIn("lucia.fernandez@example.com")
        // Her profile asks for her access after its other data, each step resuming on the main
        // looper, which only an idling check runs here; the stand-in answers no_access.
        waitForRequest { it.path == "/access/qrcode/" }
        // Idling after the request runs the main looper, so the no_access answer has been handled
        // before the absences below are asserted.
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.my_qr_code)).assertDoesNotExist()
        compose.onNodeWithText("No tienes acceso activo a Terminal 1.").assertDoesNotExist()
    }

    @Test
    fun listsMembershipsAndDayPassesAndOpensTheirDetails() {
        open(text(R.string.my_memberships), "Membresía Flex")
        compose.onNodeWithText(text(R.string.beneficiary_in_memberships)).assertExists()
        compose.onNodeWithText("Membresía Residente - Casa Roma Norte").assertExists()

        scrollTo("${text(R.string.daypass)} Providencia Guadalajara")
        press("${text(R.string.daypass)} Providencia Guadalajara")
        waitForText("${text(R.string.guest_location)} Providencia Guadalajara")
        back()

        // Flex: 20 credits a seat, 3 seats; Diego is its beneficiary.
        press("Membresía Flex")
        waitForText("${text(R.string.credits_capitalize)}: 60")
        waitForText("Diego Ramírez Soto")
    }

    @Test
    fun invitesABeneficiaryAndDisablesAnother() {
        open(text(R.string.my_memberships), "Membresía Flex")
        press("Membresía Flex")
        waitForText("Diego Ramírez Soto")
        press(text(R.string.add_new_beneficiary))
        compose.onNodeWithText(text(R.string.email)).performTextInput("lucia.fernandez@example.com")
        compose.onNodeWithText(text(R.string.name)).performTextInput("Lucía")
        compose.onNodeWithText(text(R.string.lastname)).performTextInput("Fernández")
        press(text(R.string.add_beneficiary))
        waitForText("Hemos enviado un correo a Lucía Fernández para que acepte ser beneficiario de tu membresía")
        // The invitation is the first record of its table, holding the typed email.
        assertEquals("lucia.fernandez@example.com", stored("subscription_invitations", 1).str("email"))

        waitForText("Diego Ramírez Soto")
        // The screen has one toggle, the listed beneficiary's; it must start on before it is
        // clicked off.
        compose.onNode(isToggleable()).assertIsOn().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Hemos deshabilitado al beneficiario de tu membresía")
        // The switch turns off only after the server answers, hence the wait until no toggle is
        // on.
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isEmpty() }
        assertEquals("false", stored("subscription_collaborations", 1).str("canUsePoints"))
    }

    @Test
    fun assignsAContractToACompanyAndLetsACollaboratorReserve() {
        open(text(R.string.my_contracts), "Oficina privada 301 | Torre Masaryk Polanco")
        press("Oficina privada 301 | Torre Masaryk Polanco")
        scrollTo("Estudio Lumen")
        // The company's checkbox starts off; ticking it links the contract's reservation to that
        // company in the store.
        compose.onNode(isToggleable()).assertIsOff().performSemanticsAction(SemanticsActions.OnClick)
        scrollTo("Lucía Fernández Ortiz")
        assertEquals("1", stored("reservations", 1).str("company"))

        // The company's checkbox, Diego's (may reserve with the company's contracts) and Lucía's (may not).
        val (company, diego, lucia) = (0..2).map { compose.onAllNodes(isToggleable())[it] }
        company.assertIsOn()
        diego.assertIsOn()
        lucia.assertIsOff().performSemanticsAction(SemanticsActions.OnClick)
        // assertIsOn throws until the state changes, so wrapping it in runCatching turns the
        // assertion into a poll.
        compose.waitUntil(10_000) { runCatching { lucia.assertIsOn() }.isSuccess }
        assertEquals("true", stored("company_collaborations", 2).str("canReserve"))
    }

    @Test
    fun listsTheRefundsWithTheirAvailableCredits() {
        // The refund amount line proves the refunds screen has loaded before the credits line is
        // checked.
        open(text(R.string.refunds), "${text(R.string.refund)}: 8")
        compose.onNodeWithText("${text(R.string.available_credits)}: 5").assertExists()
    }
}
