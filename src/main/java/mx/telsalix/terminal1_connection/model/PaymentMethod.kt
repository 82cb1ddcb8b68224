/*
 * Holds one payment method's brand, country, expiry month and year, last four digits and default
 * flag, serializable with kotlinx.serialization and parcelable on Android.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentMethod(
    var id: String,
    var brand: String,
    var country: String,
    var expirationMonth: String,
    var expirationYear: String,
    var last4: String,
    var isDefault: Boolean
) : Parcelable
