/*
 * Runs the Facebook sign-in flow and returns its outcome to whoever started this activity.
 * onCreate registers a callback on the shared LoginManager through this activity's CallbackManager
 * and then asks for the email and public_profile permissions. The SDK answers through
 * onActivityResult, which passes the answer to callbackManager, and that runs one of the three
 * callback methods; each one sets a result and finishes. onDestroy removes the callback, and
 * callers build the launch intent with getInstance.
 */
package mx.telsalix.terminal1.domain.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Signs in with Facebook and hands the access token back to the caller in [EXTRA_DATA_FB] with
 * RESULT_OK; a cancelled or failed sign-in ends with RESULT_CANCELED.
 */
class FBLoginActivity : ComponentActivity() {

    /**
     * One manager per activity instance; it must exist before registerCallback and before any
     * onActivityResult delivery.
     */
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered on every onCreate, including after recreation, so an answer
        // to a sign-in already under way still reaches it.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DATA_FB, result.accessToken.token))
                finish()
            }

            override fun onCancel() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onError(error: FacebookException) {
                // The error is logged only here; the caller receives the same RESULT_CANCELED as
                // for a cancel and cannot tell the two apart.
                Log.w("LoginFacebook", "Facebook sign in failed", error)
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
        // Started once: a recreated activity waits for the sign-in already under way.
        if (savedInstanceState == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
    }

    @Deprecated("Facebook's sign-in answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without this forwarding none of the callbacks run, and the activity would never set a
        // result or finish.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // LoginManager is shared, so removing the callback keeps it from calling into this
        // activity after it is destroyed.
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_DATA_FB = "extraDataFb"

        fun getInstance(context: Context): Intent = Intent(context, FBLoginActivity::class.java)
    }
}
