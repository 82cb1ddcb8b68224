/*
 * Carries payment intent data as an Android Parcelable and through kotlinx.serialization; only
 * paymentMethod may be omitted, and it then defaults to null.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentIntent (val ephemeralKey: String, var clientSecret: String,
                          var paymentMethod: String? = null, var customer: String,
                          var status: String): Parcelable
