/*
 * String helpers: email validation against Android's email pattern, wrapping a value as an OkHttp
 * multipart form field, and styling text light grey at 16sp for Compose.
 */
package mx.telsalix.terminal1.util

import android.text.TextUtils
import android.util.Patterns

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import mx.telsalix.terminal1.ui.theme.GreyDark

import okhttp3.MultipartBody

fun String.isValidEmail(): Boolean {
    // Empty input returns false before the pattern runs, and the whole string must match it.
    return if (this.isEmpty()) false else isValidEmailSequence(this)
}

private fun isValidEmailSequence(target: CharSequence): Boolean =
    !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()

/**
 * The receiver becomes the field's value under the given name.
 */
fun String.toPart(name:String): MultipartBody.Part {
    return MultipartBody.Part.createFormData(name, this)
}

fun String.textDisplayAttributed(): AnnotatedString =
    AnnotatedString(this, SpanStyle(color = GreyDark, fontSize = 16.sp, fontWeight = FontWeight.Light))
