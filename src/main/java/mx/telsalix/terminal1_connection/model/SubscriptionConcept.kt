/*
 * Carries one subscription's plan, status, optional building, seats and points, and converts it to
 * and from an Android Parcel. writeToParcel and CREATOR must handle fields in the same order, with
 * plan and status using their own parcel code inline.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionConcept (
    override val id: Int,
    var plan: NotificationPlan,
    @Serializable(with = SubscriptionStatusSerializer::class)
    var status: SubscriptionStatus,
    var building: Int? = null,
    var seats: Int,
    var points: Int
) : Model, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        plan.writeToParcel(parcel, flags)
        status.writeToParcel(parcel, flags)
        // Building is written as a 0 flag when null, or as flag 1 followed by the value, so the
        // reader consumes one or two ints.
        building?.let { building ->
            parcel.writeInt(1)
            parcel.writeInt(building)
        } ?: parcel.writeInt(0)
        parcel.writeInt(seats)
        parcel.writeInt(points)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionConcept> {
            // Argument order matters here: each readInt consumes the next written field.
            override fun createFromParcel(parcel: Parcel): SubscriptionConcept =
                SubscriptionConcept(
                    id = parcel.readInt(),
                    plan = NotificationPlan.CREATOR.createFromParcel(parcel),
                    status = SubscriptionStatus.CREATOR.createFromParcel(parcel),
                    building = if (parcel.readInt() == 0) null else parcel.readInt(),
                    seats = parcel.readInt(),
                    points = parcel.readInt()
                )

            override fun newArray(size: Int): Array<SubscriptionConcept?> = arrayOfNulls(size)
        }
    }
}
