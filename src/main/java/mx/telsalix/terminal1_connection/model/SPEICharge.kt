/*
 * Carries a charge's agreement, bank, clabe, name and Money amount, parcelable for Android and
 * serializable with kotlinx.serialization.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The four strings can be reassigned, but amount is fixed once the charge is built.
 */
@Parcelize
@Serializable
data class SPEICharge (
    var agreement: String,
    var bank: String,
    var clabe: String,
    var name: String,
    val amount: Money
): Parcelable
