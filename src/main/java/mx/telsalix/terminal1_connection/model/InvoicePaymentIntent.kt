/*
 * Holds a payment intent for an invoice: its id, client secret, status, customer and the last
 * error's message, code and method. It can be encoded with kotlinx serialization and passed
 * through an Android Parcel. `writeToParcel` and `Creator` must handle the fields in the same
 * order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InvoicePaymentIntent(
    override val id: Int,
    var clientSecret: String,
    var status: String,
    var customer: String,
    var lastErrorMessage: String? = null,
    var lastErrorCode: String? = null,
    var lastErrorMethod: String? = null
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. The three error fields may be null, and
     * `writeString` accepts that.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(clientSecret)
        parcel.writeString(status)
        parcel.writeString(customer)
        parcel.writeString(lastErrorMessage)
        parcel.writeString(lastErrorCode)
        parcel.writeString(lastErrorMethod)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoicePaymentIntent> = Creator()
    }

    class Creator : Parcelable.Creator<InvoicePaymentIntent> {
        /**
         * Reads the fields back in the exact order they were written. The `!!` on the client
         * secret, status and customer makes unparcelling throw if any of them arrives as null.
         */
        override fun createFromParcel(parcel: Parcel): InvoicePaymentIntent {
            return InvoicePaymentIntent(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<InvoicePaymentIntent?> {
            return arrayOfNulls(size)
        }
    }
}
