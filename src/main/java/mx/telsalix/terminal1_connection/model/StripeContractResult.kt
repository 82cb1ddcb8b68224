/*
 * Pairs a Stripe subscription with a payment intent as one serializable, parcelable result.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StripeContractResult(
    var subscription: StripeSubscription,
    var paymentIntent: PaymentIntent,
) : Parcelable
