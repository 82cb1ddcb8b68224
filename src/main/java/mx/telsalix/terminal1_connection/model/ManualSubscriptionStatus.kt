/*
 * Maps each subscription state to a fixed integer code, which toString also prints.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ManualSubscriptionStatus(val value: Int) : Parcelable {
  Active(2),
  PastDue(3),
  Unpaid(4),
  Cancelled(5);

  override fun toString(): String {
    return this.value.toString()
  }

  companion object {
    /**
     * Yields null for an unknown code, where the serializer throws.
     */
    fun from(value: Int) = values().firstOrNull { it.value == value }
  }
}
