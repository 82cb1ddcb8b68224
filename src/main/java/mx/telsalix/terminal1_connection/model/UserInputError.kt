/*
 * Serializable IOException that carries a message, an error code and an optional recovery hint,
 * which defaults to null.
 */
package mx.telsalix.terminal1_connection.model

import java.io.IOException
import kotlinx.serialization.Serializable

@Serializable
data class UserInputError(
    override val message: String,
    val code: String,
    val recovery: String? = null
) : IOException()
