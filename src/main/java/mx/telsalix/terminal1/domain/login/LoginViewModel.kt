/*
 * Signs a collaborator in by email and password, a Google ID token or a Facebook token, and
 * publishes the result to observers. Each entry point sets request to true and launches a
 * coroutine in viewModelScope. That coroutine calls the matching repository login on the IO
 * dispatcher and then clears request. On success, setCollaborator saves the collaborator, records
 * the login method in analytics and emits it. On failure, the exception goes to the alerts helper.
 * A separate path fetches the Firebase Messaging token and registers it with the app instance's
 * identifier.
 */
package mx.telsalix.terminal1.domain.login

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.LoginMethod
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1.util.isValidEmail
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Credentials
import mx.telsalix.terminal1_connection.model.Token
import mx.telsalix.terminal1_connection.model.UpdateDevice

class LoginViewModel @Inject constructor(
    private val alerts: AlertsData,
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager,
    private val repository: Repository
) : ViewModel() {
    /**
     * Stays null until a login has been saved and logged, so observers can take a non-null value
     * as the sign that login has finished.
     */
    val collaborator = MutableStateFlow<Collaborator?>(null)
    /**
     * True while a login call is in flight; every request path resets it to false, whether the
     * call succeeds or fails.
     */
    val request = MutableStateFlow(false)

    /**
     * Returns the same analytics instance that records login events, so callers can log to it.
     */
    fun shareAnalytics() = firebaseAnalytics

    fun validData(email: String, password: String): Boolean {
        return email.isValidEmail() && password.isNotEmpty()
    }

    fun login(email: String, password: String) {
        this.request.value = true
        viewModelScope.launch {
            requestLogin(email, password)
        }
    }

    /**
     * Does nothing when the task, the account or its ID token is null; request is only raised once
     * a token is in hand.
     */
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
        try {
            // Passing ApiException here makes getResult throw a failed sign-in as that type, so
            // the catch below handles it.
            val account = completedTask?.getResult(ApiException::class.java)
            Log.i("LoginGoogle", "Google sign in success : $account")
            account?.idToken?.let { tokenID ->
                this.request.value = true
                viewModelScope.launch {
                    requestGoogle(tokenID)
                }
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("ErrorGoogle", "signInResult:failed code=" + e.statusCode)
        }
    }

    fun loginWithFacebook(token: String?) {
        token?.let { tokenID ->
            this.request.value = true
            viewModelScope.launch {
                requestFacebook(tokenID)
            }
        }
    }

    private suspend fun requestLogin(email: String, password: String) {
        // Runs the network call off the main thread; request is a StateFlow, so setting it from
        // the IO dispatcher is allowed.
        withContext(Dispatchers.IO) {
            try {
                val auth = repository.collaborators.login(Credentials(email, password))
                // request is cleared before setCollaborator runs, so observers see loading end
                // just before the collaborator is emitted.
                this@LoginViewModel.request.value = false
                setCollaborator(auth, LoginMethod.FORM.display)
            } catch (e: Exception) {
                this@LoginViewModel.request.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestGoogle(token: String) {
        withContext(Dispatchers.IO) {
            try {
                val auth = repository.collaborators.googleLogin(Token(token))
                this@LoginViewModel.request.value = false
                setCollaborator(auth, LoginMethod.GOOGLE.display)
            } catch (e: Exception) {
                this@LoginViewModel.request.value = false
                alerts.displayError(e)
            }
        }
    }

    private suspend fun requestFacebook(token: String) {
        withContext(Dispatchers.IO) {
            try {
                val auth = repository.collaborators.facebookLogin(Token(token))
                this@LoginViewModel.request.value = false
                setCollaborator(auth, LoginMethod.FACEBOOK.display)
            } catch (e: Exception) {
                this@LoginViewModel.request.value = false
                alerts.displayError(e)
            }
        }
    }

    /**
     * The collaborator is emitted only after the suspend persist call returns, so anything
     * reacting to it finds the collaborator already saved.
     */
    private suspend fun setCollaborator(newCollaborator: Collaborator, method: String) {
        collaboratorManager.persistCollaborator(newCollaborator)
        firebaseAnalytics.login(method, newCollaborator)
        this@LoginViewModel.collaborator.value = newCollaborator
    }

    private fun getFCMToken() {
        // The listener runs when the token task completes, and a task with an exception stops
        // there after logging it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (task.exception != null) {
                    Log.e("FCM", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                // A null result is skipped; otherwise the token is registered in a new coroutine.
                token?.let {
                    viewModelScope.launch {
                        requestRegisterToken(token)
                    }
                    Log.d("FCM", "FCM registration token received")
                }
            }
        )
    }

    /**
     * The returned Int is whatever the Log.d or Log.e call returned, because that call is the last
     * expression of the try or catch branch.
     */
    suspend fun requestRegisterToken(token: String): Int {
        return withContext(Dispatchers.IO) {
            try {
                repository.notifications.register(UpdateDevice(Terminal1Application.instance.identifier, token))
                Log.d("API", "Token successfully registered")
            } catch (e: Exception) {
                Log.e("Firebase token", e.message ?: "Error to set firebase token")
            }
        }
    }
}
