package mx.telsalix.terminal1

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.apiserver.account
import stubs.apiserver.id

class AccountScreensTest : ScreenTest() {
    private fun text(id: Int) = compose.activity.getString(id)

    private fun type(label: Int, value: String) = compose.onNodeWithText(text(label)).performTextInput(value)

    /** From the home screen to LoginScreen, as a guest. */
    private fun openLogin() {
        passTheSplash()
        tap(text(R.string.profile))
        tap(text(R.string.login))
    }

    /** The guest view of the Perfil tab, with its log in and sign up buttons. */
    private fun waitForTheGuestView() = waitForText(text(R.string.profile_empty_message))

    @Test
    fun logsInFromTheProfileTabAndShowsTheCollaboratorsProfile() {
        passTheSplash()
        logIn()
        compose.onNodeWithText("Mariana López Hernández").assertExists()
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        openLogin()
        type(R.string.enter_your_email, "mariana.lopez@example.com")
        type(R.string.enter_your_password, "Cowork2023!")
        tap(text(R.string.login))
        waitForText("El correo o la contraseña son incorrectos.")
        compose.onNodeWithText(text(R.string.forgot_password)).assertExists()
        assertTrue(standIn.api.tokens.isEmpty())
    }

    @Test
    fun signsUpFromLoginAndIsLoggedInWithTheNewAccount() {
        openLogin()
        tap(text(R.string.create_account))
        type(R.string.enter_your_name, "Tomás")
        type(R.string.enter_your_lastname, "Ruiz")
        type(R.string.enter_your_email, "tomas.ruiz@example.com")
        type(R.string.create_your_password, "Oficina#2025")
        tap(text(R.string.signup))
        waitForText("Tomás Ruiz")
        val account = standIn.api.account("tomas.ruiz@example.com")!!
        assertEquals(setOf(account.id), standIn.api.tokens.values.toSet())
    }

    @Test
    fun recoversThePasswordOfAKnownEmail() {
        openLogin()
        tap(text(R.string.forgot_password))
        type(R.string.enter_your_email, "mariana.lopez@example.com")
        tap(text(R.string.reset_password))
        waitForText(text(R.string.we_send_you_an_email))
    }

    @Test
    fun logsOutFromTheProfileAndShowsTheGuestView() {
        passTheSplash()
        logIn()
        // The profile's row, then the confirmation sheet's button.
        compose.onNode(hasText(text(R.string.logout)) and hasContentDescription("Section icon"))
            .performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasText(text(R.string.logout)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForTheGuestView()
        assertTrue(standIn.api.tokens.isEmpty())
    }

    @Test
    fun deletesTheAccountFromTheProfile() {
        passTheSplash()
        logIn()
        tap(text(R.string.delete_account))
        tap(text(R.string.yes_delete_account))
        waitForText(text(R.string.account_deleted))
        tap(text(R.string.close))
        waitForTheGuestView()
        assertNull(standIn.api.account("mariana.lopez@example.com"))
    }
}
