/*
 * Holds one payment record that kotlinx.serialization can encode, using custom serializers for the
 * status and the two timestamps, and that Android can also pass as a Parcel. writeToParcel
 * flattens the fields into a fixed sequence, and Creator.createFromParcel rebuilds a Payment by
 * reading that same sequence back.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    override val id: Int,
    @Serializable(with = PaymentStatusSerializer::class)
    val status: PaymentStatus,
    val amount: Money,
    val points: Int,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val completed: OffsetDateTime? = null,
    val reservation: Int? = null,
    val subscription: Int? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val dueDate: OffsetDateTime? = null,
    var invoiceRequested: Boolean,
    val last4: String? = null,
    val method: String? = null,
    val fiscalDocument: String? = null
) : Model, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = Creator()
    }

    class Creator : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // Arguments are read positionally, so they must follow exactly the order writeToParcel
            // uses, or every later field is misread.
            return Payment(
                parcel.readInt(),
                parcelableCreator<PaymentStatus>().createFromParcel(parcel),
                Money.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readSerializable() as OffsetDateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format that createFromParcel relies on, so adding or reordering
     * a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        status.writeToParcel(dest, flags)
        amount.writeToParcel(dest, flags)
        dest.writeInt(points)
        dest.writeSerializable(completed)
        // For example, reservation 42 writes the ints 1 then 42, while null writes a single 0.
        if (reservation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(reservation)
        }
        if (subscription == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(subscription)
        }
        dest.writeSerializable(dueDate)
        // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (invoiceRequested) 1 else 0)
        dest.writeString(last4)
        dest.writeString(method)
        dest.writeString(fiscalDocument)
    }
}
