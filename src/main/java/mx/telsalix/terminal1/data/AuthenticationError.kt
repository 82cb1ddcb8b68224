/*
 * An IOException that carries a message, an error code and optional recovery text.
 */
package mx.telsalix.terminal1.data

import java.io.IOException

data class AuthenticationError(override val message: String, val code: String, val recovery: String? = null) : IOException()
