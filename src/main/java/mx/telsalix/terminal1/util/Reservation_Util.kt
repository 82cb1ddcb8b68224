package mx.telsalix.terminal1.util

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinReservation

/**
 * Shown in white. The fixed coupon amount is taken off before the percent, and null is returned
 * while firstAmountTotal is null.
 */
fun Reservation.totalContractDisplay(appliedCoupon: Coupon?, context: Context): AnnotatedString? {

    val style = SpanStyle(
        color = white,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val styleLabel = SpanStyle(
        color = white,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )

    val firstAmount = firstAmountTotal

    if (firstAmount == null) {
        // Nothing to display yet
        return null

    } else if (firstAmount.amount > BigDecimal(0)) {

        //  Apply coupon discount if there's one
        if (appliedCoupon?.amount != null) {
            firstAmount.amount = firstAmount.amount.subtract(appliedCoupon.amount!!.amount)
        }
        //  Apply percent discount if there's one
        if (appliedCoupon?.percent != null) {
            // The percent applies to the amount left after the fixed discount. For example, 200
            // with a coupon of 50 and 10.00 percent gives 150, then 150 - 15 = 135. The quotient
            // is exact, so 10.00 / 100 gives 0.10 and 10 / 100 gives 0.1.
            firstAmount.amount = firstAmount.amount.subtract(
                firstAmount.amount.multiply(
                    appliedCoupon.percent!!.divide(
                        BigDecimal(100)
                    )
                )
            )
        }
        //  When the amount goes below zero
        val discounted = Money(
            if (firstAmount.amount <= BigDecimal(0))
                BigDecimal(0) else firstAmount.amount,
            total!!.currencyCode
        )

        // The result is floored at zero. The currency comes from total, so total must be set
        // whenever firstAmountTotal is positive, or the !! throws.
        return AnnotatedString("$", style).plus(discounted.display(white))

    } else {
        // A first amount of exactly zero also lands here. A positive totalCoupon replaces the
        // whole credits tag, including its label.
        var basicTag = AnnotatedString(
            points.toString(),
            style
        ).plus(
            AnnotatedString(
                context.resources.getString(R.string.credits),
                styleLabel
            )
        )
        if (totalCoupon != null) {
            val cost = totalCoupon!!.takeIf { it.amount > BigDecimal(0) }?.display()
            if (cost != null) {
                basicTag = cost
            }
        }

        return basicTag
    }
}


/**
 * Only the fixed couponAmount is subtracted here, with no percent. A missing total gives an empty
 * string instead of null.
 */
fun Reservation.totalDisplayLocalized(context: Context): AnnotatedString {

    val style = SpanStyle(
        color = white,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val styleLabel = SpanStyle(
        color = white,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )

    //  Nothing to display yet
    val t = total?.amount
        ?: return AnnotatedString("", styleLabel)

    // Zero totals count as credit-paid and fall through to the points display.
    if (t > BigDecimal(0)) {
        val c = couponAmount
        if (c != null) {
            // For example, a total of 100 with a coupon of 120 shows $0, never a negative amount.
            val discounted = Money(
                t.subtract(c.amount).let { if (it <= BigDecimal(0)) BigDecimal(0) else it },
                total!!.currencyCode)
            return AnnotatedString("$", style).plus(discounted.display(white))
        }
        return AnnotatedString("$", style).plus(total!!.display(white))

    } else {
        var basicTag = AnnotatedString(
            points.toString(),
            style
        ).plus(
            AnnotatedString(
                context.resources.getString(R.string.credits),
                styleLabel
            )
        )
        totalCoupon?.takeIf { it.amount > BigDecimal(0) }?.let {
            val cost = it.display()
            if (cost != null) {
                basicTag = cost
            }
        }
        return basicTag

    }
}

/**
 * Allows you to find out if the reservation has passed or has yet to happen
 * in which case it will return true
 * @receiver ReservationDetail
 */
val ReservationDetail.isUpcoming
    get() = if (this.space.type == SpaceType.Office) {
        //  Offices without an end date count as upcoming
        this.toDate?.let {
            // Uses >=, so an office ending today still counts as upcoming.
            it >= LocalDate.now()
        } ?: true
    } else {
        // Non-office spaces without an end are treated as past, unlike offices without a toDate.
        this.end?.let {
            it >= OffsetDateTime.now()
        } ?: false
    }

/**
 * Returns the total to display, it is
 * displayed in credits if there is no coupon or the coupon
 * has no positive value, otherwise it will display in currency
 * @receiver Reservation
 * @return String
 */
fun Reservation.getDisplayTotal(): String =
    totalCoupon?.takeIf { it.amount > BigDecimal(0) }?.getDisplay()
        ?: (points.toString()+" "+ Terminal1Application.instance.resources.getString(R.string.credits))

/**
 * Same rules as totalContractDisplay but drawn in black. Keep both in step when changing the
 * discount order.
 */
fun Reservation.totalContractBlackDisplay(appliedCoupon: Coupon?, context: Context): AnnotatedString? {

    val style = SpanStyle(
        color = black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val styleLabel = SpanStyle(
        color = black,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )

    val firstAmount = firstAmountTotal

    if (firstAmount == null) {
        // Nothing to display yet
        return null

    } else if (firstAmount.amount > BigDecimal(0)) {

        //  Apply coupon discount if there's one
        if (appliedCoupon?.amount != null) {
            firstAmount.amount = firstAmount.amount.subtract(appliedCoupon.amount!!.amount)
        }
        //  Apply percent discount if there's one
        if (appliedCoupon?.percent != null) {
            firstAmount.amount = firstAmount.amount.subtract(
                firstAmount.amount.multiply(
                    appliedCoupon.percent!!.divide(
                        BigDecimal(100)
                    )
                )
            )
        }
        //  When the amount goes below zero
        val discounted = Money(
            if (firstAmount.amount <= BigDecimal(0))
                BigDecimal(0) else firstAmount.amount,
            total!!.currencyCode)

        return AnnotatedString("$", style).plus(discounted.display(black))

    } else {
        var basicTag = AnnotatedString(
            points.toString(),
            style
        ).plus(
            AnnotatedString(
                context.resources.getString(R.string.credits),
                styleLabel
            )
        )
        if (totalCoupon != null) {
            val cost = totalCoupon!!.takeIf { it.amount > BigDecimal(0) }?.display()
            if (cost != null) {
                basicTag = cost
            }
        }

        return basicTag
    }
}

/**
 * Unlike the other totals, there is no check for a positive amount, so zero totals still show in
 * currency.
 */
fun Reservation.totalDisplay(): AnnotatedString {
    val style = SpanStyle(
        color = black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )

    val styleStrike = SpanStyle(
        color = black,
        fontSize = 11.sp,
        fontWeight = FontWeight.Light,
        textDecoration = TextDecoration.LineThrough
    )

    val t = total

    if (t == null) {
        //  Nothing to display yet
        return AnnotatedString("", styleStrike)

    } else {
        val c = couponAmount
        if (c != null) {
            //  Discounted total, never below zero
            val discounted = Money(
                t.amount.subtract(c.amount).let { if (it <= BigDecimal.ZERO) BigDecimal(0) else it },
                t.currencyCode
            )
            // The original total is struck through in small text, then the discounted one follows.
            // For example, 100 with a coupon of 30 shows "$100" struck, then "$70".
            return AnnotatedString(
                "$" + t.minimumFormattedAmount(), styleStrike).plus(
                AnnotatedString(
                    "$",
                    style
                ).plus(
                    discounted.display()
                )
            )

        } else {
            return AnnotatedString(
                "$",
                style
            ).plus(
                t.display()
            )
        }
    }
}

/**
 * Returns the total of the reservation detail
 * @receiver ReservationDetail
 * @return AnnotatedString
 */
fun ReservationDetail.getTotalDisplay(): AnnotatedString {
    val style = SpanStyle(
        color = white,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    val styleLabel = SpanStyle(
        color = white,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )

    // Returns an empty string while the total is missing.
    val t = total?.amount

    //  Nothing to display yet
    if(t == null)
        return AnnotatedString("", styleLabel)

    //  Display the amount if it is positive
    if(t > BigDecimal(0) ){
        // The coupon is subtracted and floored at zero, as in totalDisplayLocalized.
        val c = couponAmount?.amount
        val Amount =
            if(c != null)
                (t - c).let { if(it <= BigDecimal(0))BigDecimal(0) else it  }
            else
                t

        val money = Money(
            Amount,
            total!!.currencyCode

        )

        return AnnotatedString("$", style).plus(money.display(white))
    }
    // Otherwise show the credits, or the coupon total
    // if it is positive
    else{
        //  Default credits tag
        var basicTag = AnnotatedString(
            points.toString(),
            style
        ).plus(
            AnnotatedString(
                Terminal1Application.instance.resources.getString(R.string.credits),
                styleLabel
            )
        )
        //  If there is a coupon to display in the amount
        if (totalCoupon != null) {
            val cost = totalCoupon!!.takeIf { it.amount > BigDecimal(0) }?.display()
            if (cost != null) {
                basicTag = cost
            }
        }

        return basicTag
    }



}

/**
 * Obtain the contract name
 * @receiver AvailableReservation
 * @return String
 */
fun AvailableReservation.getContractName() = this.space.name + " | " + this.space.floor.building.name

/**
 * The first subscription that is present wins, in the order Stripe, Openpay, manual. If that one
 * has no currentPeriodEnd, the result is "" even when a later subscription has one.
 */
fun AvailableReservation.getRenewalDate(): String =
    if(this.stripeSubscription != null)
        this.stripeSubscription!!.currentPeriodEnd?.let { it.bookingFormat() }?:""
    else if( this.openpaySubscription != null)
        this.openpaySubscription!!.currentPeriodEnd?.let { it.bookingFormat() }?:""
    else if( this.manualSubscription  != null )
        this.manualSubscription!!.currentPeriodEnd?.let { it.bookingFormat() }?:""
    else
        ""

/**
 * Returns the start of the reservation as a Long,
 * or today when it is not set.
 * @receiver ReservationDetail
 * @return Long
 */
fun ReservationDetail.getStartEvent(): Long{
    // Offices are tracked by fromDate and other spaces by start. A missing value falls back to
    // today's date.
    return if (this.space.type == SpaceType.Office) {

        this.fromDate?.let {
            it.localDateToLong()

        } ?: run {
            LocalDate.now().localDateToLong()
        }
    } else {
        this.start?.let {
            it.localDateTimeToLong()

        } ?: run {
            // The fallback goes through the date conversion, not the date-time one, even for timed
            // spaces.
            LocalDate.now().localDateToLong()
        }
    }
}

/**
 * Returns the end of the reservation as a Long,
 * or today when it is not set.
 * @receiver ReservationDetail
 * @return Long
 */
fun ReservationDetail.getEndEvent(): Long{
    // Mirrors getStartEvent, using toDate for offices and end for other spaces.
    return if (this.space.type == SpaceType.Office) {

        this.toDate?.let {
            it.localDateToLong()

        } ?: run {
            LocalDate.now().localDateToLong()
        }

    } else {
        this.end?.let {
            it.localDateTimeToLong()

        } ?: run {
            LocalDate.now().localDateToLong()
        }
    }
}

/**
 * Obtain the name that is displayed in the in-app invitation.
 * @receiver AvailableReservation
 * @return String
 */
val AvailableReservation.contractNameInvitation: String
    get() = Terminal1Application.instance.resources.getString(R.string.contract) + ": " + this.space.name

val ReservationDetail.fullName: String
    get() = this.space.floor.building.name + " | " + this.space.floor.name

/**
 * Returns the start of the appointment
 * @receiver ThinReservation
 * @return String
 */
fun ThinReservation.getNotificationSchedule(): String {
    // Offices use the date format and other spaces use the invitation format. A missing start
    // gives "".
    return if (this.space.type == SpaceType.Office) {

        this.fromDate?.let {
            it.bookingFormat()
        }?: run {
            ""
        }

    } else {
        this.start?.let {
            it.invitationFormat()
        }?: run {
            ""
        }
    }
}

/**
 * Creates the string of the appointment period
 * @receiver ReservationDetail
 */
fun ReservationDetail.schedule(context: Context): String{

    val strFrom = context.resources.getString(R.string.from_date)
    val strTo = context.resources.getString(R.string.to_hour)
    return if (this.space.type == SpaceType.Office) {
        // Both ends are required; a half-set range gives an empty string instead of a partial
        // text.
        if (this.fromDate != null && this.toDate != null) {
            val str = this.fromDate!!.bookingFormat()
            val str2 = this.toDate!!.bookingFormat()

            "$strFrom $str $strTo $str2"
        } else{
            ""
        }

    } else {
        if (this.start != null && this.end != null) {

            val str = this.start!!.invitationFormat()
            val str2 = this.end!!.invitationFormat()

            "$strFrom $str $strTo $str2"
        } else{
            ""
        }
    }
}

/**
 * Returns the start of the appointment when both of its ends are set
 * @receiver ThinReservation
 */
fun ThinReservation.getSchedule(): String {
    // Both ends must be set, yet only the start is formatted.
    return if (this.space.type.equals(SpaceType.Office)) {
        if(fromDate != null && toDate != null) {
            val str = fromDate!!.bookingFormat()
            str

        }else {
            ""
        }
    } else {
        if(start != null && end != null) {
            return start!!.invitationFormat()

        }else {
            return ""
        }
    }
}


/**
 * Anything that is not an office is labelled as a meeting room.
 */
val ThinReservation.spaceType: String
    get() =
        if (this.space.type.equals(SpaceType.Office)) {
            Terminal1Application.instance.resources.getString(R.string.office)
        } else {
            Terminal1Application.instance.resources.getString(R.string.meetingroom)
        }
