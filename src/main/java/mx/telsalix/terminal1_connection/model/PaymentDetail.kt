/*
 * Models one payment record that can be encoded with kotlinx.serialization, using custom
 * serializers for the status and the timestamps, and can also be sent between Android components
 * as a Parcel. writeToParcel writes the fields in a fixed order. Creator.createFromParcel reads
 * them back in exactly that order, so the two must always be changed together. CREATOR exposes a
 * Creator instance as the static field that Parcelable lookup needs.
 */
package mx.telsalix.terminal1_connection.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class PaymentDetail(
  override val id:Int,
  @Serializable(with = PaymentStatusSerializer::class)
  var status: PaymentStatus,
  var amount: Money,
  var points: Int,
  @Serializable(with = OffsetDateTimeSerializer::class)
  var completed: OffsetDateTime?=null,
  var reservation: Int?=null,
  var subscription: Int?=null,
  @Serializable(with = OffsetDateTimeSerializer::class)
  var dueDate: OffsetDateTime?=null,
  var invoiceRequested: Boolean,
  var last4: String?=null,
  var method: String?=null,
  var stripeInvoice: StripeInvoice?=null,
  var openpayInvoice: SPEIInvoice?=null
): Model,Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    status.writeToParcel(parcel,flags)
    amount.writeToParcel(parcel,flags)
    parcel.writeInt(points)
    // The timestamp goes through Java serialization, which also carries null, so no presence flag
    // is written here.
    parcel.writeSerializable(completed)
    // A nullable Int is written as a flag of 1 followed by its value, or as a single 0. For
    // example, reservation=7 writes 1 then 7, and null writes only 0.
    reservation?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    subscription?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    parcel.writeSerializable(dueDate)
    // The Boolean is stored as 1 or 0. On reading, any nonzero value becomes true.
    parcel.writeInt(if (invoiceRequested) 1 else 0)
    parcel.writeString(last4)
    parcel.writeString(method)
    // Each invoice uses the same flag scheme. The flag comes first, then the nested object's own
    // parcel data.
    stripeInvoice?.let {
      parcel.writeInt(1)
      stripeInvoice!!.writeToParcel(parcel,flags)
    }?: parcel.writeInt(0)
    openpayInvoice?.let {
      parcel.writeInt(1)
      openpayInvoice!!.writeToParcel(parcel,flags)
    } ?: parcel.writeInt(0)

  }

  class Creator : Parcelable.Creator<PaymentDetail> {
    override fun createFromParcel(parcel: Parcel): PaymentDetail {
      return PaymentDetail(
        id = parcel.readInt(),
        status = parcelableCreator<PaymentStatus>().createFromParcel(parcel),
        amount = Money.CREATOR.createFromParcel(parcel),
        points = parcel.readInt(),
        completed = parcel.readSerializable() as OffsetDateTime?,
        reservation =  if (parcel.readInt() == 0) null else parcel.readInt(),
        subscription =  if (parcel.readInt() == 0) null else parcel.readInt(),
        dueDate = parcel.readSerializable() as OffsetDateTime?,
        invoiceRequested = if (parcel.readInt() == 0) false else true,
        last4 = parcel.readString(),
        method = parcel.readString(),
        stripeInvoice = if (parcel.readInt() == 0) null else StripeInvoice.CREATOR.createFromParcel(parcel),
        openpayInvoice =  if (parcel.readInt() == 0) null else SPEIInvoice.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<PaymentDetail?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField turns CREATOR into a plain static field on PaymentDetail rather than a companion
     * getter.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentDetail> = Creator()
  }

}
