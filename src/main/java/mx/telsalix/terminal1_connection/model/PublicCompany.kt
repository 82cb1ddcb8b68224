/*
 * Holds a company's id, name, about text and country; logo, phone and site are optional and
 * default to null.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Country must also be parcelable and serializable for these annotations to work.
 */
@Parcelize
@Serializable
data class PublicCompany(
        override val id: Int,
        var name: String,
        var about: String,
        var logo: String? = null,
        var phone: String? = null,
        var country: Country,
        var site: String? = null
) : Model, Parcelable
