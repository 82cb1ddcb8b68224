/*
 * Holds one company record that can be encoded with kotlinx.serialization and passed between
 * Android components as a Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When decoding, nullable fields default to null if absent, while missing name, about, country or
 * isPublic make decoding fail.
 */
@Serializable
@Parcelize
data class Company(
    override val id: Int,
    var name: String,
    var about: String,
    var logo: String? = null,
    var phone: String? = null,
    var country: String,
    var site: String? = null,
    var isPublic: Boolean,
    var rfc: String? = null,
    var denomination: String? = null
) : Model, Parcelable
