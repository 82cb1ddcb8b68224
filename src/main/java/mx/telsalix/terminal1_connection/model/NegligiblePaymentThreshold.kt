package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Class describing a negligible payment threshold.
 *
 * @property [currency] currency
 * @property [amount] amount
 *
 */
@Serializable
@Parcelize
data class NegligiblePaymentThreshold(
    var currency: String,
    @Serializable(with = BigDecimalSerializer::class)
    var amount: BigDecimal
) : Parcelable
