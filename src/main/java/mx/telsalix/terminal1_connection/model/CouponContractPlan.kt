/*
 * Links an id to a plan number with an optional iteration count, serializable and parcelable; the
 * parcel holds id, plan, then a 0 or 1 flag and the count only when the flag is 1.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CouponContractPlan (override val id: Int, var plan: Int, var iterations: Int? = null): Model, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeInt(plan)
		// Nullable iterations: a presence flag, followed by the value when present
		val iterations = iterations
		if (iterations == null) {
			parcel.writeInt(0)
		}
		else  {
			parcel.writeInt(1)
			parcel.writeInt(iterations)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CouponContractPlan> = Creator()
	}

	class Creator: Parcelable.Creator<CouponContractPlan> {
		override fun createFromParcel(parcel: Parcel): CouponContractPlan {
			return CouponContractPlan(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt().let {
					// A zero flag means no count follows; any other value reads one more int, so a
					// flag of 1 followed by 3 gives iterations of 3.
					if (it == 0) {
						return@let null
					}
					else  {
						return@let parcel.readInt()
					}
				}
			)
		}

		override fun newArray(size: Int): Array<CouponContractPlan?> {
			return arrayOfNulls(size)
		}
	}
}
