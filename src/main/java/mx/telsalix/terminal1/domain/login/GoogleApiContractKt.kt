/*
 * Defines the shared Google sign-in options, which request an ID token for the given client ID and
 * the user's email.
 */
@file:JvmName("GoogleApiContractKt")

package mx.telsalix.terminal1.domain.login

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
    .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
    .requestEmail()
    .build()
