package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What the payment sheet needs to confirm a payment: the intent's client secret, and the customer
 * with an ephemeral key to reach their saved cards.
 */
@Parcelize
@Serializable
data class EphemeralPaymentIntent(
    val clientSecret: String,
    val customer: String,
    val ephemeralKey: String
) : Parcelable
