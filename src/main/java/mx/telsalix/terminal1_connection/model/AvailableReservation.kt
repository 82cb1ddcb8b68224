/*
 * A reservation that can be paid with credits, carried as JSON through kotlinx.serialization and
 * flattened by hand into an Android Parcel. The custom serializers convert the dates, timestamps
 * and status. writeToParcel and Creator.createFromParcel handle the same fields in the same fixed
 * order. Each nullable field is preceded by an int flag, and the tax list by its size. The Model
 * and CreditsInterface members are derived from id, space and availablePoints rather than stored.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Properties with default values may be missing from the JSON and then stay null. The date,
 * timestamp and status fields go through their custom serializers.
 */
@Serializable
data class AvailableReservation(
    override val id: Int,
    var owner: Int,
    var space: Space,
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var start: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    var end: OffsetDateTime? = null,
    @Serializable(with = ReservationStatusSerializer::class)
    var status: ReservationStatus,
    var groupSize: Int,
    var subscription: Int? = null,
    var pointsReservation: Int? = null,
    var collaboratorPoints: Boolean,
    var contractPlan: Int? = null,
    var contract: Int? = null,
    val amount: Money? = null,
    var points: Int,
    val taxes: List<Tax>,
    var invoiceRequested: Boolean,
    var coupon: Int? = null,
    val couponAmount: Money? = null,
    val availablePoints: Int,
    val periodPoints: Int,
    var company: ThinCompany? = null,
    val stripeSubscription: StripeContractSubscription? = null,
    val openpaySubscription: OpenpayContractSubscription? = null,
    val manualSubscription: ManualSubscription? = null,
): Model, Parcelable, CreditsInterface {
    /**
     * Built from id alone, so id 42 gives "reservation_42"; two reservations with equal ids share
     * a uuid.
     */
    override val uuid: String
        get() = "reservation_${id}"
    /**
     * Walks space to floor to building, so building "Torre A" and space "101" give "Contrato:
     * Torre A | 101".
     */
    override val name: String
        get() = "Contrato: ${this.space.floor.building.name} | ${this.space.name}"
    /**
     * Exposes availablePoints as the credit balance; points and periodPoints are not used here.
     */
    override val availableCredits: Int
        get() = this.availablePoints
    override val classType: AvailableType
        get() = AvailableType.AvailableReservation

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the positional constructor arguments in Creator.createFromParcel.
     * A field added or moved on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(owner)
        space.writeToParcel(parcel, flags)
        // writeSerializable accepts null, so the four date fields need no presence flag.
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        status.writeToParcel(parcel, flags)
        parcel.writeInt(groupSize)
        // A nullable field is written as 1 followed by its value, or as 0 alone. The reader checks
        // the flag and reads a value only when the flag is not 0.
        subscription?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        pointsReservation?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // Booleans travel as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (collaboratorPoints) 1 else 0)
        contractPlan?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        contract?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        amount?.let {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(points)
        // The size goes first so the reader knows how many taxes follow; an empty list writes only
        // 0.
        taxes.let {
            parcel.writeInt(it.size)
            it.forEach { tax ->
                tax.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (invoiceRequested) 1 else 0)
        coupon?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        couponAmount?.let {
            parcel.writeInt(1)
            couponAmount.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(availablePoints)
        parcel.writeInt(periodPoints)
        company?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        stripeSubscription?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        openpaySubscription?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        manualSubscription?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * Reads each value in the same sequence writeToParcel wrote it, relying on argument position
     * rather than names.
     */
    class Creator : Parcelable.Creator<AvailableReservation> {
        override fun createFromParcel(parcel: Parcel): AvailableReservation {
            return AvailableReservation(
                parcel.readInt(),
                parcel.readInt(),
                parcelableCreator<Space>().createFromParcel(parcel),
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as OffsetDateTime?,
                parcel.readSerializable() as OffsetDateTime?,
                ReservationStatus.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) false else true },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else Money.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                (1..parcel.readInt()).map {
                    // The range 1..size runs once per tax, so a size of 2 reads two taxes and a
                    // size of 0 gives an empty range and reads nothing.
                    parcelableCreator<Tax>().createFromParcel(parcel)
                },
                parcel.readInt().let { if (it == 0) false else true },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else Money.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else parcelableCreator<ThinCompany>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<StripeContractSubscription>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else OpenpayContractSubscription.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<ManualSubscription>().createFromParcel(parcel) },
            )
        }

        /**
         * Gives the framework a typed array with every slot null, to be filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<AvailableReservation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableReservation> = Creator()
    }
}
