/*
 * Wraps a Boolean so it can travel as a Parcelable, stored in the parcel as one int.
 */
package mx.telsalix.terminal1.util

import android.os.Parcel
import android.os.Parcelable

data class BooleanArgument(val value: Boolean): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (value) { 1 } else { 0 })
    }

    class Creator : Parcelable.Creator<BooleanArgument> {
        override fun createFromParcel(parcel: Parcel): BooleanArgument {
            // Any nonzero int reads back as true.
            return BooleanArgument(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BooleanArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Parcelable requires this static CREATOR field; JvmField exposes it as a plain field to
         * Java.
         */
        @JvmField val CREATOR: Parcelable.Creator<BooleanArgument> = Creator()
    }
}
