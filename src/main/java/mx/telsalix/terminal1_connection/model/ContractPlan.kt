/*
 * Models a contract plan that can be parcelled and serialized, and decides whether a plan starting
 * on a given date clashes with any space unavailability. isAvailable works out the plan's end date
 * from its interval unit and repetitions, then tests each unavailability against that span with
 * the inclusive check in intersects.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.math.BigDecimal
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ContractPlan(
    override val id: Int,
    var name: String,
    var interval: PlanInterval,
    var intervalCount: Int,
    var iterations: Int? = null,
    @Serializable(with = BigDecimalSerializer::class) var percentageIncrease: BigDecimal
) : Model, Parcelable {
    fun isAvailable(start: LocalDate, unavailabilities: List<SpaceUnavailable>): Boolean {
        // one shot contracts are available only when nothing is unavailable
        if (iterations == null) {
            return unavailabilities.isEmpty()
        }

        // the only supported units for recurring plans are YEARS, MONTHS, WEEKS and DAYS
        if (!listOf(
                ChronoUnit.DAYS,
                ChronoUnit.WEEKS,
                ChronoUnit.MONTHS,
                ChronoUnit.YEARS
            ).contains(this.interval.getUnit())
        ) {
            return false
        }

        // The span is intervalCount times iterations units, so intervalCount 3, iterations 4 and
        // MONTHS ends twelve months after start.
        val end = start.plus((this.intervalCount * this.iterations!!).toLong(), interval.getUnit())

        return unavailabilities.none { unavailable ->
            val fromDate = unavailable.fromDate ?: return@none false
            val toDate = unavailable.toDate
            if (toDate != null) {
                return@none intersects(fromDate..toDate, start..end)
            }
            // An open-ended unavailability blocks the plan when the plan ends on or after the day
            // the unavailability starts.
            end >= fromDate
        }
    }
}

/**
 * Both bounds are inclusive, so ranges that share only an endpoint, such as 1..5 and 5..9, count
 * as overlapping.
 */
fun <T : Comparable<T>> intersects(first: ClosedRange<T>, second: ClosedRange<T>): Boolean {
    return (first.start <= second.endInclusive && second.start <= first.endInclusive)
}
