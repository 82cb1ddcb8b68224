/*
 * Holds a country's code, name, flag and dial prefix so it can be serialized, shown as display
 * text and sent through an Android Parcel; writeToParcel and Creator must keep the same field
 * order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Country(
	var code: String,
	var name: String,
	var flag: String,
	val dial: String): Parcelable, Displayable
{
	override fun describeContents(): Int
	{
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(code)
		parcel.writeString(name)
		parcel.writeString(flag)
		parcel.writeString(dial)
	}

	// Joins flag, code and dial with single spaces; the name is left out.
	override val display: String get() {
		return "${flag} ${code} ${dial}"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Country> = Creator()
	}

	class Creator: Parcelable.Creator<Country> {
		override fun createFromParcel(parcel: Parcel): Country {
			return Country(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<Country?> {
			return arrayOfNulls(size)
		}
	}


}
