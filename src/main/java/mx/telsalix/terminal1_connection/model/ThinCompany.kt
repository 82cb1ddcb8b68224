/*
 * Carries a company's summary fields, serializable through kotlinx.serialization and Parcelable so
 * it can travel in Android bundles.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Logo, phone and site default to null, so decoded input may omit them; the other fields are
 * required.
 */
@Serializable
@Parcelize
data class ThinCompany(
    override val id: Int,
    var name: String,
    var logo: String? = null,
    var about: String,
    var phone: String? = null,
    var site: String? = null,
    var country: Country,
    var isPublic: Boolean
) : Model, Parcelable
