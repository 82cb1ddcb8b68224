/*
 * Carries an invoice's id, optional next payment attempt time, optional payment intent and status,
 * serialized by kotlinx.serialization and parceled by hand. writeToParcel and Creator must write
 * and read the fields in one order: id, date, presence flag with intent, status.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class StripeEphemeralInvoice(
    override val id: Int,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var nextPaymentAttempt: OffsetDateTime? = null,
    var paymentIntent: EphemeralPaymentIntent? = null,
    var status: String,
): Model, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(id)
            // Java serialization writes a null date and reads it back as null.
            writeSerializable(nextPaymentAttempt)
            // A leading 0/1 marks whether a payment intent follows
            if (paymentIntent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The intent writes its fields inline, so the reader calls its creator directly.
                paymentIntent!!.writeToParcel(parcel, flags)
            }
            writeString(status)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeEphemeralInvoice> = Creator()
    }

    class Creator: Parcelable.Creator<StripeEphemeralInvoice> {
        override fun createFromParcel(parcel: Parcel): StripeEphemeralInvoice =
            with(parcel) {
                // Reads follow the write order exactly; any mismatch shifts every later field.
                StripeEphemeralInvoice(
                    readInt(),
                    readSerializable() as OffsetDateTime?,
                    if (readInt() == 0) null
                    else parcelableCreator<EphemeralPaymentIntent>().createFromParcel(parcel),
                    readString()!!,
                )
            }

        override fun newArray(size: Int): Array<StripeEphemeralInvoice?> = arrayOfNulls(size)
    }
}
