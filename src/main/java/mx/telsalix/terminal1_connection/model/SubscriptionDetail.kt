/*
 * Holds one subscription record that can be serialized with kotlinx and also passed through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so the two must always be changed together. Each optional
 * field is preceded by an int flag: 1 when a value follows and 0 when it is absent. The tax list
 * is preceded by its size.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDetail(
    override val id: Int,
    var plan: Int,
    var collaborator: Int,
    @Serializable(with = SubscriptionStatusSerializer::class)
    var status: SubscriptionStatus,
    var building: Int? = null,
    var seats: Int,
    val price: Money? = null,
    var points: Int,
    var taxes: List<Int>,
    var latestPayment: PaymentDetail? = null,
) : Model, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(plan)
        dest.writeInt(collaborator)
        // The status is parceled as its enum name string, which SubscriptionStatus.CREATOR reads
        // back from this same slot.
        status.writeToParcel(dest, flags)
        building?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(seats)
        // The flag goes first so the reader knows whether a Money parcel follows; without it the
        // next int would be misread.
        price?.let {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(points)
        // The size is written first so the reader knows how many ints follow. For example, [7, 9]
        // writes 2, 7, 9, and an empty list writes only 0.
        dest.writeInt(taxes.size)
        taxes.forEach {
            dest.writeInt(it)
        }
        latestPayment?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDetail> = object : Parcelable.Creator<SubscriptionDetail> {
            override fun createFromParcel(parcel: Parcel): SubscriptionDetail {
                val id = parcel.readInt()
                val plan = parcel.readInt()
                val collaborator = parcel.readInt()
                val status = SubscriptionStatus.CREATOR.createFromParcel(parcel)
                val buildingInt = parcel.readInt()
                var building: Int? = null
                // Any nonzero flag means a building id follows; the writer only ever emits 1 or 0.
                if (buildingInt != 0) {
                    building = parcel.readInt()
                }
                val seats = parcel.readInt()
                var price: Money? = null
                if (parcel.readInt() != 0) {
                    price = Money.CREATOR.createFromParcel(parcel)
                }
                val points = parcel.readInt()
                val taxesSize = parcel.readInt()
                val taxes = ArrayList<Int>(taxesSize)
                for (i in 0 until taxesSize) {
                    taxes.add(parcel.readInt())
                }

                var latestPayment: PaymentDetail? = null
                if (parcel.readInt() != 0) {
                    latestPayment = PaymentDetail.CREATOR.createFromParcel(parcel)
                }

                // Arguments are positional in constructor order, so they must stay aligned with
                // the declared properties.
                return SubscriptionDetail(
                    id, plan, collaborator, status, building, seats, price, points, taxes, latestPayment
                )
            }

            override fun newArray(size: Int): Array<SubscriptionDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
