/*
 * Holds a public alliance company's data for both kotlinx.serialization and Android Parcel
 * transport, and writeToParcel and Creator must keep the same field order.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class PublicAllianceCompany(
    override val id: Int,
    var name: String,
    @Serializable(with = BigDecimalSerializer::class)
    var percent: BigDecimal? = null,
    val amount: Money? = null,
    var logo: String? = null,
) : Model, Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeSerializable(percent)
            // A 0/1 marker comes before amount so the reader knows whether Money fields follow;
            // without it a null amount would shift every later read.
            if (amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                amount.writeToParcel(this, flag)
            }
            writeString(logo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicAllianceCompany> = Creator()
    }

    class Creator : Parcelable.Creator<PublicAllianceCompany> {
        override fun createFromParcel(parcel: Parcel): PublicAllianceCompany = with(parcel) {
            // Reads fields in write order: id, name, percent, amount flag, logo; a null name fails
            // at readString()!!.
            PublicAllianceCompany(
                readInt(), readString()!!, readSerializable() as BigDecimal?,
                if (readInt() == 0) null else Money.CREATOR.createFromParcel(this),
                readString()
            )
        }

        override fun newArray(size: Int): Array<PublicAllianceCompany?> {
            return arrayOfNulls(size)
        }
    }
}
