/*
 * Support subject record keyed by id, serializable with kotlinx and parcelable between Android
 * components.
 */
package mx.telsalix.terminal1_connection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SupportSubject(
        override val id: Int,
        var subject: String
) : Model, Parcelable, Displayable {
    /**
     * Read again on each access, so it follows later changes to subject.
     */
    override val display: String get() { return subject }
}
