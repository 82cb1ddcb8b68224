/*
 * Pairs a BigDecimal amount with a Currency and supports kotlinx.serialization, through custom
 * serializers, and Parcel transport. Equality and hashing both go through the amount's double
 * value, so they stay consistent with each other.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.util.Currency

@Serializable
data class Money(@Serializable(with = BigDecimalSerializer::class) var amount: BigDecimal,
                 @Serializable(with = CurrencySerializer::class) val currencyCode: Currency) : Parcelable {

  /**
   * Because amounts are compared as doubles, BigDecimal("1.0") and BigDecimal("1.00") count as
   * equal here, although BigDecimal.equals treats them as different.
   */
  override fun equals(other: Any?): Boolean {
    val money = other as? Money ?: return false
    return money.currencyCode == this.currencyCode && money.amount.toDouble() == this.amount.toDouble()
  }

  override fun hashCode(): Int {
    // Hashes the same double that equals compares, so equal values produce equal hashes.
    return 31 * currencyCode.hashCode() + amount.toDouble().hashCode()
  }

  //region Parcelable
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes both values as Java-serializable objects, amount first, which is the order
   * createFromParcel casts them back.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(amount)
    out.writeSerializable(currencyCode)
  }
  //endregion

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Money> = Creator()

    /**
     * Builds a new instance on each access, so mutating the var amount of one result does not
     * change later results.
     */
    val zeroMXN: Money get() {
      return Money(BigDecimal("0.00"), Currency.getInstance("MXN"))
    }
  }

  //region Parcelable Creator
  class Creator : Parcelable.Creator<Money> {
    override fun createFromParcel(parcel: Parcel): Money {
      return Money(parcel.readSerializable() as BigDecimal, parcel.readSerializable() as Currency)
    }

    override fun newArray(size: Int): Array<Money?> {
      return arrayOfNulls(size)
    }
  }
  //endregion
}
