/*
 * Day-pass record, passed between Android components as a Parcelable and encoded with
 * kotlinx.serialization; the two dates and the status go through custom serializers.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id and status must be given; building and both dates default to null.
 */
@Parcelize
@Serializable
data class ThinDayPass(
    override val id: Int,
    var building: ThinBuilding? = null,
    @Serializable(with = LocalDateSerializer::class)
    var fromDate: LocalDate? = null,
    @Serializable(with = LocalDateSerializer::class)
    var toDate: LocalDate? = null,
    @Serializable(with = DayPassStatusSerializer::class)
    var status: DayPassStatus,
) : Model, Parcelable
