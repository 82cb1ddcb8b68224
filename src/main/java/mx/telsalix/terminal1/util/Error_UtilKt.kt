/*
 * Turns a Throwable into text for the user or the log. A UserInputError supplies its own message,
 * recovery hint and code. Other throwables fall back to the localized message and then to a
 * generic error string.
 */
@file:JvmName("Error_UtilKt")

package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1_connection.model.UserInputError

val Throwable.display: String
    get() = (this as? UserInputError)?.message ?: this.localizedMessage
    ?: Terminal1Application.instance.resources.getString(R.string.unexpected_error)

val Throwable.recovery: String?
    get() = (this as? UserInputError)?.recovery

/**
 * For a UserInputError with code 42, the result is "[42]: " followed by its message.
 */
fun Throwable.getLog(): String = (this as? UserInputError)?.let {
        "[" + it.code + "]: " + it.message
    } ?: this.toString()
