/*
 * Holds a subscription's id, status and period dates so it can be encoded with
 * kotlinx.serialization and also passed between Android components in a Parcel. For serialization,
 * status goes through OpenpaySubscriptionStatusSerializer as its integer code and each date goes
 * through OffsetDateTimeSerializer. For parceling, writeToParcel writes id, status and the three
 * dates in a fixed order, and CREATOR must read them back in that same order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class OpenpayContractSubscription(
    override val id: Int,
    @Serializable(with = OpenpaySubscriptionStatusSerializer::class) var status: OpenpaySubscriptionStatus,
    @Serializable(with = OffsetDateTimeSerializer::class) var start: OffsetDateTime,
    @Serializable(with = OffsetDateTimeSerializer::class) var currentPeriodStart: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class) var currentPeriodEnd: OffsetDateTime? = null,
) : Model, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The status writes its constant name as a string, which OpenpaySubscriptionStatus.CREATOR
        // reads back when the object is rebuilt.
        status.writeToParcel(parcel, flags)
        parcel.writeSerializable(start)
        // Null period dates are written as they are, and readSerializable gives null back for
        // them, which matches the nullable casts in createFromParcel.
        parcel.writeSerializable(currentPeriodStart)
        parcel.writeSerializable(currentPeriodEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenpayContractSubscription> = object : Parcelable.Creator<OpenpayContractSubscription> {
            override fun createFromParcel(parcel: Parcel): OpenpayContractSubscription {
                // Arguments are read in the order writeToParcel wrote them, so reordering either
                // side shifts every later field and breaks the casts.
                return OpenpayContractSubscription(
                    parcel.readInt(),
                    OpenpaySubscriptionStatus.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as OffsetDateTime,
                    parcel.readSerializable() as OffsetDateTime?,
                    parcel.readSerializable() as OffsetDateTime?,
                )
            }

            override fun newArray(size: Int): Array<OpenpayContractSubscription?> {
                return arrayOfNulls(size)
            }
        }
    }
}
