/*
 * Serializable wrapper around a single coupon string, which callers may reassign because it is
 * declared var.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateCoupon(var coupon: String)
