/*
 * Wraps one nullable contract string, null by default, for Parcelable passing and kotlinx
 * serialization.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ContractPDF (
    var contract: String? = null
): Parcelable
