/*
 * Holds an alliance company's data as a model that can travel between Android components as a
 * Parcelable and be encoded with kotlinx.serialization.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Percent uses BigDecimalSerializer because kotlinx.serialization has no built-in BigDecimal
 * support; percent and amount may both be null.
 */
@Parcelize
@Serializable
data class AllianceCompany (
    override val id: Int,
    var name:String,
    @Serializable(with = BigDecimalSerializer::class)
    var percent:BigDecimal? = null,
    val amount:Money? = null,
    var logo:String? = null,
    var description:String,
    var terms:String,
    var site: String? = null,
    var promotionalCode: String? = null
):Model, Parcelable
