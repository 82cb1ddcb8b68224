/*
 * Lists the three states of a notification, each with a fixed int code that is used for lookup,
 * text and serialization.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable

enum class NotificationStatus(val value: Int) : Parcelable {
    Created(0), Sent(1), Seen(2);

    /**
     * Returns the code rather than the name, so Sent prints as "1".
     */
    override fun toString(): String {
        return this.value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcels carry the constant name, not the code, and CREATOR restores it with valueOf, so
        // renaming a constant breaks reading parcels that hold the old name.
        parcel.writeString(name)
    }

    companion object {
        /**
         * Returns null when no constant has the given code, for example from(5).
         */
        fun from(value: Int) = NotificationStatus.values().firstOrNull { it.value == value }

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationStatus> =
            object : Parcelable.Creator<NotificationStatus> {
                override fun createFromParcel(source: Parcel): NotificationStatus {
                    return valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<NotificationStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
