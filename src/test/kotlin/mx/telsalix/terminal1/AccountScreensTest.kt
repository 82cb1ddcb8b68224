/*
 * Drives the account flows through the Compose UI under Robolectric: logging in, a rejected
 * password, signing up, password recovery, logging out, deleting the account, and Google and
 * Facebook sign-in. Each test moves by tapping resource strings, then checks both the screen and
 * standIn.api, whose tokens map and account lookup show whether the server side changed too. The
 * Google and Facebook tests capture the sign-in activity the app starts and hand its result back
 * to the compose activity.
 */
package mx.telsalix.terminal1

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import mx.telsalix.terminal1.domain.login.FBLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.account
import stubs.apiserver.id
import stubs.apiserver.str

class AccountScreensTest : ScreenTest() {
    /**
     * Resolves a string resource through the activity, so the test finds the same text the UI
     * shows.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Finds the field through its label text; performTextInput adds to any text already there, so
     * each field should start empty.
     */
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
        // The seeded collaborator's full name shows the profile loaded the logged-in account.
        compose.onNodeWithText("Mariana López Hernández").assertExists()
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        openLogin()
        type(R.string.enter_your_email, "mariana.lopez@example.com")
        type(R.string.enter_your_password, "Cowork2023!")
        tap(text(R.string.login))
        // The server's error message is expected word for word, not a string resource.
        waitForText("El correo o la contraseña son incorrectos.")
        compose.onNodeWithText(text(R.string.forgot_password)).assertExists()
        // No token was issued, so the failed attempt left no session on the server.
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
        // The one account id among all tokens is the new account's, so signing up also logged the
        // user in; the !! above fails the test if no account was created.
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
        // Both nodes carry the logout text; the Button role picks the sheet's button, where the
        // row was matched by its icon.
        compose.onNode(hasText(text(R.string.logout)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForTheGuestView()
        // An empty tokens map shows the session ended on the server, not only in the app.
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
        // account returns null once the collaborator is gone from the server's store.
        assertNull(standIn.api.account("mariana.lopez@example.com"))
    }

    @Test
    fun logsInWithGoogleAndCreatesTheAccountOnFirstUse() {
        openLogin()
        compose.onNodeWithContentDescription("Google logo").performSemanticsAction(SemanticsActions.OnClick)
        // Google's sign-in service answers the sign-in intent with the chosen account.
        val signIn = shadowOf(compose.activity).nextStartedActivityForResult
        // An email with no account yet, so this sign-in is the account's first use.
        val account = GoogleSignInAccount.zaa("104", "google-id-token-rosa", "rosa.mendez@example.com",
            "Rosa Méndez", "Rosa", "Méndez", null, 4_102_444_800L, "rosa", emptySet<Scope>())
        // Answers the captured intent with RESULT_OK and the account plus a success Status as
        // extras.
        shadowOf(compose.activity).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        waitForText("Rosa Méndez")
        // The stored first name comes from the Google account's given name.
        assertEquals("Rosa", standIn.api.account("rosa.mendez@example.com")!!.str("firstName"))
    }

    @Test
    fun signsUpWithFacebookIntoTheAccountItsTokenNames() {
        openLogin()
        tap(text(R.string.create_account))
        // Set before the click, so the token is in place when FBLoginActivity runs.
        LoginManager.nextToken = "facebook-access-token-mariana"
        compose.onNodeWithContentDescription("Facebook logo").performSemanticsAction(SemanticsActions.OnClick)
        val signIn = shadowOf(compose.activity).nextStartedActivityForResult
        // Runs the captured intent in a real FBLoginActivity; idling the main looper then lets it
        // set its result, which is handed back to the compose activity.
        val facebook = Robolectric.buildActivity(FBLoginActivity::class.java, signIn.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(compose.activity).receiveResult(signIn.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        waitForText("Mariana López Hernández")
        // Logged in to the existing account: no second one with that email.
        assertEquals(1, standIn.api.store.table("collaborators").count { it.str("email") == "mariana.lopez@example.com" })
        // The only token issued belongs to Mariana's existing account.
        assertEquals(setOf(standIn.api.account("mariana.lopez@example.com")!!.id), standIn.api.tokens.values.toSet())
    }
}
