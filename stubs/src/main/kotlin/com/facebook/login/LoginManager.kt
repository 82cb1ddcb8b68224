// Stand-in for Facebook's Android SDK (see ../Facebook.kt). No sign-in screen is shown and no
// account is asked for: a sign-in answers cancelled, unless a test has set nextToken.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.AccessToken
import com.facebook.CallbackHolder
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var holder: CallbackHolder? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        holder = (callbackManager as CallbackHolder).also { it.callback = callback }
    }

    fun unregisterCallback(callbackManager: CallbackManager) {
        if (holder === callbackManager) holder = null
    }

    // The answer arrives on the main thread after the call returns, as the SDK's does.
    @Suppress("UNCHECKED_CAST")
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val callback = holder?.callback as FacebookCallback<LoginResult>? ?: return
        val token = nextToken
        nextToken = null
        Handler(Looper.getMainLooper()).post {
            if (token == null) callback.onCancel() else callback.onSuccess(LoginResult(AccessToken(token)))
        }
    }

    companion object {
        private val instance = LoginManager()

        fun getInstance(): LoginManager = instance

        /**
         * For tests only: the access token the next sign-in hands back, used once.
         */
        @VisibleForTesting
        var nextToken: String? = null
    }
}
