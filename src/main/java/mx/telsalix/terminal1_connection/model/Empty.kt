/*
 * Serializable model with one optional integer id; a missing id decodes as null.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class Empty(
    val id: Int? = null
)
