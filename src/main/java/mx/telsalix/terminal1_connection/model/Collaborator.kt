/*
 * Holds a collaborator's profile as one record that kotlinx.serialization can decode and that
 * Android components can pass to each other as a Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default is missing, while the nullable fields default to
 * null.
 */
@Serializable
@Parcelize
data class Collaborator(
    override val id: Int,
    var picture: String? = null,
    val token: String,
    var firstName: String,
    var lastName: String,
    var email: String,
    var phone: String? = null,
    var country: Country,
    var isPublic: Boolean,
    var occupation: String? = null,
    val canCreateCompany: Boolean,
    val hasCompany: Boolean,
    val availablePoints: Int,
    var isTermsAccepted: Boolean,
    var language: String? = null,
    val isExternal: Boolean

) : Model, Parcelable
