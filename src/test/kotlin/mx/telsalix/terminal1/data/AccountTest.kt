/*
 * Calls the collaborators API through the app's repository directly, not through screens, against
 * the server and manager inherited from StandInTest. The tests cover multipart sign-up, login, the
 * server's error for a wrong password, and the collaborator call that needs a stored session.
 * runBlocking runs each suspend call on the test thread. persistCollaborator stores the signed-up
 * collaborator so collaborator() has a token to send, and logout then makes the server refuse that
 * token.
 */
package mx.telsalix.terminal1.data

import kotlinx.coroutines.runBlocking
import mx.telsalix.terminal1_connection.model.CollaboratorPlatform
import mx.telsalix.terminal1_connection.model.Credentials
import mx.telsalix.terminal1_connection.model.Logout
import mx.telsalix.terminal1_connection.model.UserInputError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : StandInTest() {
    /**
     * A plain text form field; only the picture part carries a file name and media type.
     */
    private fun part(name: String, value: String) = MultipartBody.Part.createFormData(name, value)

    /**
     * Sends every field as its own part, with the picture as a three-byte PNG body, and returns
     * the signed-up collaborator whose id and token the tests compare.
     */
    private fun signup(email: String, password: String) = runBlocking {
        repository.collaborators.signup(
            part("firstName", "Ana"), part("lastName", "García Ruiz"), part("email", email), part("password", password),
            MultipartBody.Part.createFormData("picture", "ana.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType())),
            part("phone", "3312345678"), part("country", "MX"), part("occupation", "Arquitecta"),
            part("platform", CollaboratorPlatform.Android.toString()),
        )
    }

    @Test
    fun signUpThenLogIn() {
        val signedUp = signup("ana.garcia@example.com", "Secreta123")

        val loggedIn = runBlocking { repository.collaborators.login(Credentials("ana.garcia@example.com", "Secreta123")) }

        assertEquals(signedUp.id, loggedIn.id)
        assertTrue(loggedIn.token.isNotBlank())
        // Logging in issues a fresh token rather than reusing the sign-up's.
        assertNotEquals(signedUp.token, loggedIn.token)
        // The country name is not sent at sign-up, so México must come from the server's answer
        // for code MX.
        assertEquals(listOf("Ana", "García Ruiz", "3312345678", "Arquitecta", "MX", "México"), with(loggedIn) {
            listOf(firstName, lastName, phone, occupation, country.code, country.name)
        })
    }

    @Test
    fun wrongPasswordIsTheServersUserInputError() {
        signup("ana.garcia@example.com", "Secreta123")

        val error = assertThrows(UserInputError::class.java) {
            runBlocking { repository.collaborators.login(Credentials("ana.garcia@example.com", "otra")) }
        }

        assertEquals("invalid_credentials", error.code)
        assertEquals("El correo o la contraseña son incorrectos.", error.message)
    }

    @Test
    fun requiredCallNeedsAStoredCollaborator() {
        // Comparing request counts before and after shows that with no stored collaborator the
        // call fails locally and sends nothing.
        val sent = api.server.requestCount
        val error = assertThrows(AuthenticationError::class.java) { runBlocking { repository.collaborators.collaborator() } }
        assertEquals("not_authenticated", error.code)
        assertEquals(sent, api.server.requestCount)

        val loggedIn = signup("ana.garcia@example.com", "Secreta123")
        // Storing the collaborator supplies the token the next call needs.
        runBlocking { manager.persistCollaborator(loggedIn) }
        assertEquals(loggedIn.email, runBlocking { repository.collaborators.collaborator() }.email)

        // After logout the stored token is no longer accepted: the server's 401 reaches the caller.
        runBlocking { repository.collaborators.logout(Logout("robolectric-device")) }
        val refused = assertThrows(UserInputError::class.java) { runBlocking { repository.collaborators.collaborator() } }
        assertEquals("not_authenticated", refused.code)
    }
}
