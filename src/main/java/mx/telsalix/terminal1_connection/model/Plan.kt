/*
 * Plan is a data class that kotlinx.serialization can serialize and that Android can pass as a
 * Parcelable. writeToParcel writes each field in a fixed order, and CREATOR.createFromParcel reads
 * them back in the same order, so the two must be changed together. getSeatPrice gives the base
 * price with every tax added.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class Plan(
        override val id: Int,
        var name: String,
        var interval: PlanInterval,
        var intervalCount: Int,
        val price: Money,
        var points: Int,
        var allBuildings: Boolean,
        val taxes: List<Tax>,
        @Serializable(with = BigDecimalSerializer::class)
        var discountPercent: BigDecimal? = null,
        var discountAmount: Money? = null
): Model, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            interval.writeToParcel(parcel, flags)
            writeInt(intervalCount)
            price.writeToParcel(parcel, flags)
            writeInt(points)
            // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if(allBuildings) 1 else 0)

            // The tax count goes first so that the reader knows how many Tax entries follow.
            writeInt(taxes.size)
            taxes.forEach { tax ->
                tax.writeToParcel(parcel, flags)
            }

            writeSerializable(discountPercent)
            // A 0 or 1 flag before the optional discountAmount tells the reader whether a Money
            // value follows.
            if(discountAmount == null) writeInt(0) else {
                writeInt(1)
                discountAmount!!.writeToParcel(parcel, flags)
            }
        }
    }

    // Base price plus every tax applied as a percentage of it
    fun getSeatPrice(): Money {
        return Money(
                taxes.map {
                    // Each tax is taken from the base price, not compounded: a base of 100.00 with
                    // taxes of 16 and 3 gives 16.00 + 3.00 + 100.00 = 119.00.
                    price.amount * it.percent / 100.toBigDecimal()
                }.fold(price.amount) { acc, bigDecimal ->
                    acc + bigDecimal
                },
                price.currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Plan> {
            override fun newArray(size: Int) = arrayOfNulls<Plan?>(size)

            override fun createFromParcel(parcel: Parcel): Plan {
                return parcel.run {
                    // Each read here must match the order of the writes in writeToParcel, or later
                    // fields are decoded from the wrong bytes.
                    Plan(readInt(),
                            readString()!!,
                            PlanInterval.CREATOR.createFromParcel(parcel),
                            readInt(),
                            Money.CREATOR.createFromParcel(parcel),
                            readInt(),
                            readInt() != 0,
                            (0 until readInt()).map { parcelableCreator<Tax>().createFromParcel(parcel) },
                            readSerializable() as BigDecimal?,
                            if(readInt() == 0) null else Money.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        }
    }
}
