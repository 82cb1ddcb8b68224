/*
 * Holds one occupation of a space by an owner over optional date and timestamp bounds,
 * serializable through custom java.time serializers and passable between Android components as a
 * Parcelable.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The four time bounds default to null and can be set independently, while space and owner have no
 * defaults and must always be supplied.
 */
@Parcelize
@Serializable
data class SpaceOccupation(
    @Serializable(with = LocalDateSerializer::class) var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class) var toDate: LocalDate? = null,
    @Serializable(with = OffsetDateTimeSerializer::class) var start:OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class) var end:OffsetDateTime? = null,
    var space: ThinSpace,
    var owner: PublicCollaborator
) : Parcelable
