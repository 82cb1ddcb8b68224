// Stand-in for Facebook's Android SDK (com.facebook.android:facebook-login), which is not served:
// a sign-in service. Only the members FBLoginActivity calls; see login/LoginManager.kt.
package com.facebook

import android.content.Intent

class AccessToken(val token: String)

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}

/**
 * Holds the callback that LoginManager answers through.
 */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): CallbackManager = CallbackHolder()
    }
}

internal class CallbackHolder : CallbackManager {
    var callback: FacebookCallback<*>? = null

    // The stand-in opens no sign-in screen, so no activity result is ever its own.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
}
