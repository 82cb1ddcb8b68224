/*
 * Bundles a contract plan, a space's interval price and an optional per-space override into a
 * parcelable value, and derives the total price from them.
 */
package mx.telsalix.terminal1.domain.home.spaces

import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.SpaceContractPlan
import mx.telsalix.terminal1_connection.model.SpaceIntervalPrice

@Parcelize
data class EligibleContract(
    var plan: ContractPlan,
    var price: SpaceIntervalPrice,
    var override: SpaceContractPlan?
) : Parcelable {
    // Base price plus its percentage increase, taken from the override when it has one.
    val total: Money
        get() {
            // Falls back to the plan when there is no override or the override's percentage is
            // null.
            val percentage = override?.percentageIncrease ?: plan.percentageIncrease
            val value = price.price.amount
            var multi = price.price.amount.multiply(percentage)
            // Rounds half-even at the product's scale, e.g. 250.00 × 15 = 3750.00, divided by 100
            // gives 37.50, so the total is 287.50.
            multi = multi.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            return Money(value.add(multi), price.price.currencyCode)
        }
}
