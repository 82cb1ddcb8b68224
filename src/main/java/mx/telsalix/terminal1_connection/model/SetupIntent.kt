/*
 * Bundles the ephemeral key, setup intent and customer strings, which serialize to JSON and parcel
 * between Android components.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SetupIntent(
    val ephemeralKey: String,
    var setupIntent: String,
    var customer: String,
) : Parcelable
