/*
 * Reservation is a booking record that is serialized with kotlinx.serialization and also carried
 * through Android Parcels by hand. Dates and status use the custom serializers named in their
 * annotations. writeToParcel writes every field in a fixed order, and Creator.createFromParcel
 * reads them back in that same order. Nullable numbers and Money values are written as a 0/1
 * presence flag, followed by the value only when the flag is 1. The computed properties derive
 * tax-inclusive totals, and a coupon-discounted total, from the stored amounts and the taxes list.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Reservation(
    override val id: Int,
    var owner: Int,
    val space: Int,
    @Serializable(with = LocalDateSerializer::class)
    val fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    val toDate: LocalDate? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val start: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val end: OffsetDateTime? = null,
    @Serializable(with = ReservationStatusSerializer::class)
    val status: ReservationStatus,
    val groupSize: Int,
    val subscription: Int? = null,
    val pointsReservation: Int? = null,
    val collaboratorPoints: Boolean,
    val contractPlan: Int? = null,
    val contract: Int? = null,
    val company: Int? = null,
    val amount: Money? = null,
    val points: Int,
    val taxes: List<Tax>,
    val invoiceRequested: Boolean,

    var fiscalDocument: String? = null,
    val coupon: Int? = null,
    val couponAmount: Money? = null,
    val firstAmount: Money? = null,
    val lastAmount: Money? = null
) : Model, Parcelable {

    /**
     * Each tax is a percentage of the untaxed amount, so taxes do not compound. For example, an
     * amount of 100 with taxes of 16 and 3 gives 16 + 3 added to 100, which is 119. An empty taxes
     * list returns the amount unchanged, and a null amount gives null. Division by 100 always
     * terminates, so BigDecimal never throws here.
     */
    val total: Money? get() {
        return amount?.let {
            val taxAmounts = taxes.map {
                (amount.amount * it.percent) / BigDecimal(100)
            }
            val total = taxAmounts.fold(amount.amount) { total, tax ->
                total + tax
            }

            Money(total, amount.currencyCode)
        }
    }

    /**
     * Subtracts couponAmount from total and floors the result at zero. With a total of 119, a
     * coupon of 20 gives 99, and a coupon of 150 gives 0. The result keeps total's currency code.
     * Without a coupon, total is returned as is, and a null total gives null even when a coupon
     * exists.
     */
    val totalCoupon: Money? get() {
        return total?.let {
            couponAmount?.let { coupon ->
                Money(maxOf(it.amount - coupon.amount, BigDecimal("0")), it.currencyCode)
            } ?: it
        }
    }


    /**
     * Same tax rule as total, applied to firstAmount; null when firstAmount is null.
     */
    val firstAmountTotal: Money? get() {
        return firstAmount?.let {
            val taxAmounts = taxes.map {
                (firstAmount.amount * it.percent) / BigDecimal(100)
            }
            val total = taxAmounts.fold(firstAmount.amount) { total, tax ->
                total + tax
            }

            Money(total, firstAmount.currencyCode)
        }
    }

    /**
     * Same tax rule as total, applied to lastAmount; null when lastAmount is null.
     */
    val lastAmountTotal: Money? get() {
        return lastAmount?.let {
            val taxAmounts = taxes.map {
                (lastAmount.amount * it.percent) / BigDecimal(100)
            }
            val total = taxAmounts.fold(lastAmount.amount) { total, tax ->
                total + tax
            }

            Money(total, lastAmount.currencyCode)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or types written here must be mirrored exactly in
     * Creator.createFromParcel. Otherwise every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(owner)
        dest.writeInt(space)
        // writeSerializable accepts null, so the nullable java.time values need no presence flag.
        dest.writeSerializable(fromDate)
        dest.writeSerializable(toDate)
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        // Status writes its own fields and is read back through ReservationStatus.CREATOR.
        status.writeToParcel(dest, flags)
        dest.writeInt(groupSize)
        // The flag 0 marks null, and 1 means an int follows. The reader checks the flag before it
        // reads a value.
        if (subscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscription)
        }
        if (pointsReservation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointsReservation)
        }
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (collaboratorPoints) 1 else 0)
        if (contractPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contractPlan)
        }
        if (contract == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contract)
        }
        if (company == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(company)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }
        dest.writeInt(points)
        // The size prefix tells the reader how many Tax entries follow.
        dest.writeInt(taxes.size)
        for (i in taxes) {
            i.writeToParcel(dest, flags)
        }
        dest.writeInt(if (invoiceRequested) 1 else 0)
        // writeString handles null itself, so fiscalDocument has no presence flag.
        dest.writeString(fiscalDocument)
        if (coupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coupon)
        }
        if (couponAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            couponAmount.writeToParcel(dest, flags)
        }
        if (firstAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstAmount.writeToParcel(dest, flags)
        }
        if (lastAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastAmount.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = Creator()
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            val id = parcel.readInt()
            val ownerId = parcel.readInt()
            val space = parcel.readInt()
            // These casts yield null when null was written, and they fail if the stream position
            // is misaligned.
            val fromDate = parcel.readSerializable() as LocalDate?
            val toDate = parcel.readSerializable() as LocalDate?
            val start = parcel.readSerializable() as OffsetDateTime?
            val end = parcel.readSerializable() as OffsetDateTime?
            val status = ReservationStatus.CREATOR.createFromParcel(parcel)
            val groupSize = parcel.readInt()
            // The first readInt consumes the presence flag, and the second reads the value only
            // when the flag is nonzero.
            val subscriptionId = if (parcel.readInt() == 0) null else parcel.readInt()
            val pointsReservation = if (parcel.readInt() == 0) null else parcel.readInt()
            val collaboratorPoints = parcel.readInt() != 0
            val contractPlanId = if (parcel.readInt() == 0) null else parcel.readInt()
            val contractId = if (parcel.readInt() == 0) null else parcel.readInt()
            val companyId = if (parcel.readInt() == 0) null else parcel.readInt()
            // Money is rebuilt through its own CREATOR, matching amount.writeToParcel.
            val amount = if (parcel.readInt() == 0) {
                null
            } else {
                Money.CREATOR.createFromParcel(parcel)
            }
            val points = parcel.readInt()

            val taxesSize = parcel.readInt()
            // The list is presized to the count read just before it.
            val taxes = ArrayList<Tax>(taxesSize)
            for (i in 0 until taxesSize) {
                // parcelableCreator from kotlinx.parcelize resolves Tax's creator for the reified
                // type.
                taxes.add(parcelableCreator<Tax>().createFromParcel(parcel))
            }
            val invoiceRequested = parcel.readInt() != 0
            // readString returns null when null was written.
            val fiscalDocument = parcel.readString()

            //Coupon
            val couponId  = if (parcel.readInt() == 0) null else parcel.readInt()
            // Coupon fields follow the same flag-then-value layout as the earlier nullable fields.
            val couponAmount = if (parcel.readInt() == 0) null else Money.CREATOR.createFromParcel(parcel)

            val firstAmount = if (parcel.readInt() == 0) null else Money.CREATOR.createFromParcel(parcel)
            val lastAmount = if (parcel.readInt() == 0) null else Money.CREATOR.createFromParcel(parcel)

            // Named arguments keep the constructor mapping independent of parameter order. The
            // ArrayList is passed as the List-typed taxes.
            return Reservation(
                id = id,
                owner = ownerId,
                space = space,
                fromDate = fromDate,
                toDate = toDate,
                start = start,
                end = end,
                status = status,
                groupSize = groupSize,
                subscription = subscriptionId,
                pointsReservation = pointsReservation,
                collaboratorPoints = collaboratorPoints,
                contractPlan = contractPlanId,
                contract = contractId,
                company = companyId,
                amount = amount,
                points = points,
                taxes = taxes,
                invoiceRequested = invoiceRequested,
                fiscalDocument = fiscalDocument,
                coupon = couponId,
                couponAmount = couponAmount,
                firstAmount = firstAmount,
                lastAmount = lastAmount
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }
}
