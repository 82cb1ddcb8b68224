/*
 * Holds one payment's data, serializable with kotlinx.serialization and written to an Android
 * Parcel by hand. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order. The nullable reservation and subscription each get an int
 * presence flag before their nested data, and the dates travel as Java serializable objects.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class ThinPayment(
    override val id: Int,
    @Serializable(with = PaymentStatusSerializer::class)
    var status: PaymentStatus,
    val amount: Money,
    var points: Int,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var completed: OffsetDateTime? = null,
    var reservation:ThinReservation? = null,
    var subscription: SubscriptionConcept? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var dueDate: OffsetDateTime? = null,
    var invoiceRequested: Boolean,
    var last4:String? = null,
    var method:String? = null
) : Model, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel exactly, so a reordered, added or
     * removed field needs the same change in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        status.writeToParcel(out, flags)
        amount.writeToParcel(out,flags)
        out.writeInt(points)
        out.writeSerializable(completed)
        // The flag tells the reader whether to call the nested creator, because a null object
        // writes nothing of its own.
        if(reservation == null) {
            out.writeInt(0) // reservation is null
        } else {
            out.writeInt(1) // reservation isn't null
            reservation?.writeToParcel(out, flags)
        }
        if(subscription == null) {
            out.writeInt(0) // subscription is null
        } else {
            out.writeInt(1) // subscription isn't null
            subscription?.writeToParcel(out, flags)
        }
        out.writeSerializable(dueDate)
        out.writeInt(if (invoiceRequested) 1 else 0) // 1 if invoiceRequested is true, 0 if it's false
        out.writeString(last4)
        out.writeString(method)
    }

    class Creator : Parcelable.Creator<ThinPayment> {
        override fun createFromParcel(parcel: Parcel): ThinPayment {
            // Arguments are positional in constructor order, which is also the write order. For
            // example, a reservation flag of 0 gives null, and the next readInt is then the
            // subscription flag.
            return ThinPayment(
                parcel.readInt(), // id
                parcelableCreator<PaymentStatus>().createFromParcel(parcel), // status
                Money.CREATOR.createFromParcel(parcel), // amount
                parcel.readInt(), // points
                parcel.readSerializable() as OffsetDateTime?, // completed
                if (parcel.readInt() == 0) null else ThinReservation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SubscriptionConcept.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as OffsetDateTime?, // dueDate
                parcel.readInt() != 0, // invoiceRequested
                parcel.readString(), // last4
                parcel.readString() // method
            )
        }
        override fun newArray(size: Int): Array<ThinPayment?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThinPayment> = Creator()
    }
}
