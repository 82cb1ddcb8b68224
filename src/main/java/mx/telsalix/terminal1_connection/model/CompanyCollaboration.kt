/*
 * Holds a required name plus an optional occupation and logo; it is serializable and Parcelable,
 * with no id and no Model type.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CompanyCollaboration(var  occupation: String? = null, var name: String, var logo: String? = null): Parcelable
