/*
 * Wraps either an available reservation or a thin reservation behind one displayable type. Each
 * getter reads the available reservation first and falls back to the thin one, giving null, or an
 * empty label, when neither supplies a value.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1_connection.model.AvailableReservation
import mx.telsalix.terminal1_connection.model.Displayable
import mx.telsalix.terminal1_connection.model.ThinBuilding
import mx.telsalix.terminal1_connection.model.ThinReservation

class ReservationInvitation(public var availableReservation: AvailableReservation? = null, public var thinReservation:ThinReservation? = null) : Displayable {

    val id:Int?
        get() = this.availableReservation?.id?: this.thinReservation?.id

    val timezone:String?
        get() = this.availableReservation?.space?.floor?.building?.timezone?: this.thinReservation?.space?.floor?.building?.timezone

    val building:ThinBuilding?
        get() = this.availableReservation?.space?.floor?.building?: this.thinReservation?.space?.floor?.building

    override val display:String
        get() {
            // A null contract name on the available reservation also falls through to the thin
            // reservation's label.
            return availableReservation?.let {
                it.contractNameInvitation
            } ?: thinReservation?.display?: ""
        }

}
