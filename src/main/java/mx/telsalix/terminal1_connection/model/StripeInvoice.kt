/*
 * Holds an invoice's id, next payment attempt, optional payment intent and status, and can be
 * serialized with kotlinx or passed through Android parcels. writeToParcel and
 * Creator.createFromParcel must stay in step: both handle id, then the date, then a presence flag
 * with the nested intent, then status, so a field change needs both sides edited.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class StripeInvoice (
    override val id: Int,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var nextPaymentAttempt: OffsetDateTime? = null,
    var paymentIntent: InvoicePaymentIntent? = null,
    var status: String
) : Model, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeSerializable(nextPaymentAttempt)
        // A 0 or 1 marker comes before the intent so the reader knows whether nested intent fields
        // follow.
        if(paymentIntent == null){
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            paymentIntent?.writeToParcel(out,flags)
        }
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeInvoice> = Creator()
    }

    class Creator : Parcelable.Creator<StripeInvoice> {
        override fun createFromParcel(parcel: Parcel): StripeInvoice {
            return StripeInvoice(
                parcel.readInt(),
                parcel.readSerializable() as OffsetDateTime?,
                if (parcel.readInt() == 0) {
                    null
                }
                else {
                    // Reads the intent's own fields from the current parcel position, right after
                    // the 1 marker.
                    InvoicePaymentIntent.CREATOR.createFromParcel(parcel)
                },
                parcel.readString() as String,
            )
        }

        override fun newArray(size: Int): Array<StripeInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
