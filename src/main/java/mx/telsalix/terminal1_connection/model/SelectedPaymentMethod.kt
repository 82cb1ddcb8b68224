/*
 * Serializable holder for one chosen payment method identifier, which stays mutable.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectedPaymentMethod(
    var paymentMethodId: String
)
