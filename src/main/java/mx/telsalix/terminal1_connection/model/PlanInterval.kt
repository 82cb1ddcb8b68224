/*
 * Pairs an id with a plan interval type so it can go both through kotlinx serialization and
 * through Android parcels. In JSON the type is encoded by PlanIntervalTypeSerializer as its string
 * value. In a parcel the id is written first and the type then writes itself. getUnit converts the
 * type to a ChronoUnit for date arithmetic.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.temporal.ChronoUnit
import kotlinx.serialization.Serializable

@Serializable
data class PlanInterval(override val id: Int, @Serializable(with = PlanIntervalTypeSerializer::class) var type: PlanIntervalType): Model, Parcelable {

    /**
     * The field order here must match the reads in createFromParcel, which take the id first and
     * then the type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        type.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanInterval> {
            override fun createFromParcel(parcel: Parcel): PlanInterval {
                return PlanInterval(
                    parcel.readInt(),
                    parcelableCreator<PlanIntervalType>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PlanInterval?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The when is used as an expression, so it must cover every PlanIntervalType; adding a type
     * means adding a branch here.
     */
    fun getUnit(): ChronoUnit = when(type) {
        PlanIntervalType.Hour -> ChronoUnit.HOURS
        PlanIntervalType.Day -> ChronoUnit.DAYS
        PlanIntervalType.Week -> ChronoUnit.WEEKS
        PlanIntervalType.Month -> ChronoUnit.MONTHS
        PlanIntervalType.Year -> ChronoUnit.YEARS
    }
}
