/*
 * Drives the signup screen, covering form signup, Google and Facebook token login, password checks
 * and a country list that loads on creation. Form signup and Google login set request to true
 * before calling the repository on the IO dispatcher, and each call clears it when it finishes or
 * fails. Failures go to alerts. After a successful call, setCollaborator fetches a Firebase
 * messaging token, registers it with the app's device identifier, persists the collaborator
 * through collaboratorManager, and reports the login method to analytics. The country code in the
 * signup request comes from currentCountry, so that value should be set before signup is called.
 */
package mx.telsalix.terminal1.domain.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.LoginMethod
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1.util.toPart
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.CollaboratorPlatform
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.Token
import mx.telsalix.terminal1_connection.model.UpdateDevice

class SignupViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {

    /**
     * True while a signup or login request is in flight. Every request path resets it to false on
     * both success and failure.
     */
    val request = MutableStateFlow(false)
    /**
     * The selected country. Its code is sent as the country part of the signup request, and a null
     * value leaves that part null.
     */
    val currentCountry = MutableStateFlow<Country?>(null)
    /**
     * Filled by requestCountries when the view model is created. It stays empty if that call
     * fails.
     */
    val countries = MutableStateFlow<List<Country>>(listOf())

    /**
     * Countries are requested as soon as the view model exists. Because the call runs in
     * viewModelScope, it is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            requestCountries()
        }

    }

    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

    /**
     * Returns true only when the name, last name and password are non-empty and the email passes
     * isValidEmail. For example, an empty lastname gives false.
     */
    fun validData(name: String, lastname: String, email: String, password: String): Boolean {
        return !(name.isEmpty() || lastname.isEmpty() ||
                !email.isValidEmail() || password.isEmpty())
    }

    fun isValidPassword(password: String): Boolean {
        val pattern = Regex("[A-Za-z0-9 !@#\$%&*()_+=|<>?{}\\\\[\\\\]~-]")

        return (pattern.containsMatchIn(password) && password.length > 7)
    }

    /**
     * Tests the rules in a fixed order and returns the message for the first one that fails:
     * lowercase, capital, special character, digit, then at least eight characters. "abc" fails
     * the capital rule and returns add_capital_letter. "Abcdefg1!" passes every rule and returns
     * an empty string, which is the success signal.
     */
    fun verifyPassword(context: Context, password: String): String {
        if (!Regex("[a-z]").containsMatchIn(password)) {
            return context.resources.getString(R.string.add_lowercase)
        }
        if (!Regex("[A-Z]").containsMatchIn(password)) {
            return context.resources.getString(R.string.add_capital_letter)
        }
        if (!Regex("[!@#\$%&*()_+=|<>?{}\\\\[\\\\]~-]").containsMatchIn(password)) {
            return context.resources.getString(R.string.add_special_character)
        }
        if (!Regex("[0-9]").containsMatchIn(password)) {
            return context.resources.getString(R.string.add_a_number)
        }
        if (password.length < 8) {
            return context.resources.getString(R.string.add_least_eight)
        }
        return ""
    }

    /**
     * The flag is set synchronously, before the coroutine starts, so observers see the busy state
     * immediately.
     */
    fun signup(name: String, lastname: String, email: String, phone: String, password: String) {
        request.value = true
        viewModelScope.launch {
            requestSignup(
                name = name,
                lastname = lastname,
                email = email,
                phone = phone,
                password = password
            )
        }
    }

    /**
     * A null task, an account without an idToken, or a getResult that throws ApiException all end
     * without a backend request. In the exception case, only the status code is logged.
     */
    fun handleSignInResult(
        completedTask: Task<GoogleSignInAccount>?
    ) {
        try {
            var account: GoogleSignInAccount? = null
            completedTask?.let {
                account = completedTask.getResult(ApiException::class.java)
            }
            Log.i("LoginGoogle", "Google sign in success : $account")

            account?.let {
                it.idToken?.let { token ->
                    request.value = true
                    viewModelScope.launch {
                        requestGoogle(token)
                    }
                }
            }

        } catch (e: ApiException) {
            Log.w(
                "ErrorGoogle",
                "signInResult:failed code=" + e.statusCode
            )
        }
    }

    fun loginWithFacebook(token: String?) {
        token?.let { it ->
            viewModelScope.launch {
                requestFacebook(it)
            }
        }
    }

    private suspend fun requestSignup(
        name: String,
        lastname: String,
        email: String,
        phone: String,
        password: String
    ) {
        withContext(Dispatchers.IO) {
            // The flag is set again here because this method is called from signup, which has
            // already set it.
            request.value = true
            try {
                // Each field is wrapped as a named multipart part with toPart. The platform is
                // sent as the string form of CollaboratorPlatform.Android's value.
                val newCollaborator = repository.collaborators.signup(
                    firstName = name.toPart("firstName"),
                    lastName = lastname.toPart("lastName"),
                    email = email.toPart("email"),
                    password = password.toPart("password"),
                    phone = phone.toPart("phone"),
                    country = currentCountry.value?.code?.toPart("country"),
                    platform = CollaboratorPlatform.Android.value.toString().toPart("platform")
                )
                request.value = false
                // Runs only after the server returns the new collaborator. Any exception skips it
                // and goes to alerts instead.
                setCollaborator(newCollaborator, LoginMethod.FORM.display)
            } catch (e: Exception) {
                request.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestGoogle(token: String) {
        withContext(Dispatchers.IO) {
            try {
                val newCollaborator = repository.collaborators.googleLogin(Token(token))
                request.value = false
                setCollaborator(newCollaborator, LoginMethod.GOOGLE.display)
            } catch (e: Exception) {
                request.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestFacebook(token: String) {
        withContext(Dispatchers.IO) {
            try {
                val newCollaborator = repository.collaborators.facebookLogin(Token(token))
                request.value = false
                setCollaborator(newCollaborator, LoginMethod.FACEBOOK.display)
            } catch (e: Exception) {
                request.value = false
                alerts.displayError(e)
            }
        }
    }

    /**
     * A registration failure is only logged. getFCMToken persists the collaborator in the same
     * coroutine after this call, so that step still runs when registration fails.
     */
    private suspend fun requestRegisterToken(token: String) {
        withContext(Dispatchers.IO) {
            try {
                repository.notifications.register(
                    UpdateDevice(
                        uuid =
                        Terminal1Application.instance.identifier,
                        notificationsToken = token
                    )
                )
            } catch (e: Exception) {
                Log.e("Firebase token", e.message ?: "Error to set firebase token")
            }
        }
    }

    /**
     * On failure, the error is shown and countries keeps its previous value.
     */
    suspend fun requestCountries() {
        withContext(Dispatchers.IO) {
            try {
                countries.value = repository.collaborators.countries().result
            } catch (e: Exception) {
                alerts.displayError(e)
            }
        }
    }

    private fun getFCMToken(
        newCollaborator: Collaborator
    ) {
        // The result arrives in a Task callback. If token retrieval fails, the collaborator is
        // still persisted but no token is registered.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val exception = task.exception
            if (exception != null) {
                Log.e(
                    "FCM",
                    "Fetching FCM registration token failed",
                    exception
                )

                viewModelScope.launch {
                    collaboratorManager.persistCollaborator(newCollaborator)
                }
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            if (token != null) {
                // Registration is awaited before persisting, so the collaborator is stored only
                // after the register call returns or fails.
                viewModelScope.launch {
                    requestRegisterToken(token)

                    collaboratorManager.persistCollaborator(newCollaborator)
                }

                Log.d("FCM", token)
            }
        }
    }

    /**
     * Starts the token-and-persist chain asynchronously and records analytics right away, before
     * that chain finishes. The method argument is a LoginMethod display string.
     */
    private fun setCollaborator(
        newCollaborator: Collaborator,
        method: String
    ) {
        getFCMToken(newCollaborator)
        firebaseAnalytics.signup(method, newCollaborator)
    }

}
