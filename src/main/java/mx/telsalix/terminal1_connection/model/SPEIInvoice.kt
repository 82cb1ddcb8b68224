/*
 * Holds one SPEI invoice that can be converted by kotlinx.serialization and passed between Android
 * components as a Parcelable. Dates and status use custom serializers. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Money and InvoiceStatus write
 * and read their own parts of the parcel in between.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
data class SPEIInvoice(
        override val id: Int,
        var payment: Int,
        val amount: Money,
        @Serializable(with = OffsetDateTimeSerializer::class)
        var dueDate: OffsetDateTime,
        @Serializable(with = OffsetDateTimeSerializer::class)
        var expiresAt: OffsetDateTime? = null,
        @Serializable(with = InvoiceStatusSerializer::class)
        var status: InvoiceStatus,
        var agreement: String,
        var bank: String,
        var clabe: String,
        var name: String,
        var description: String? = null,
        @Serializable(with = OffsetDateTimeSerializer::class)
        val created: OffsetDateTime
): Model, Parcelable {
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.payment);
        this.amount.writeToParcel(parcel, flags);
        // The three timestamps go through Java serialization. expiresAt may be written as null,
        // and the reader casts it back to a nullable type.
        parcel.writeSerializable(this.dueDate);
        parcel.writeSerializable(this.expiresAt);
        this.status.writeToParcel(parcel, flags);
        parcel.writeString(this.agreement);
        parcel.writeString(this.bank);
        parcel.writeString(this.clabe);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeSerializable(this.created);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SPEIInvoice> = object : Parcelable.Creator<SPEIInvoice> {
            override fun createFromParcel(parcel: Parcel): SPEIInvoice {
                // Arguments are read by position, so they must match the write order above. The
                // four required strings use !! and throw if the parcel holds null there, while
                // description may stay null.
                return SPEIInvoice(
                        parcel.readInt(),
                        parcel.readInt(),
                        Money.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as OffsetDateTime,
                        parcel.readSerializable() as OffsetDateTime?,
                        InvoiceStatus.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readSerializable() as OffsetDateTime)
            }

            // The Parcelable framework uses this to allocate typed arrays before it fills them.
            override fun newArray(size: Int): Array<SPEIInvoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
