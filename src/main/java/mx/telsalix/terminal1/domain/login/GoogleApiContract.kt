/*
 * Wraps Google sign-in as an activity-result contract. Launching builds a client from the shared
 * gso options and returns its sign-in intent, ignoring the Int input. The returned intent is
 * turned into an account task only when the activity reports success.
 */
package mx.telsalix.terminal1.domain.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task

class GoogleApiContract : ActivityResultContract<Int, Task<GoogleSignInAccount>?>() {

    // Signs out first so the account picker is always shown
    override fun createIntent(context: Context, input: Int): Intent =
        GoogleSignIn.getClient(
            context,
            gso
        ).apply {
            signOut()
        }.signInIntent

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Task<GoogleSignInAccount>? = when (resultCode) {
        // A cancelled or failed sign-in yields null, so callers must handle a null task.
        Activity.RESULT_OK -> GoogleSignIn.getSignedInAccountFromIntent(intent)
        else -> null
    }
}
