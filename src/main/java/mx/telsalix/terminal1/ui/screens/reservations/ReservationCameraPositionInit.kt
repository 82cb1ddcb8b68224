/*
 * Builds a lazy factory that, when invoked, creates a camera state centred on the reservation's
 * building coordinate at zoom 15; detail must be an APISuccess or the cast throws.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.ReservationDetail

fun ReservationCameraPositionInit(detail: APIResult<ReservationDetail>): () -> CameraPositionState = {
    CameraPositionState().apply {
        position = CameraPosition.fromLatLngZoom(
            (detail as APISuccess<ReservationDetail>).data.space.floor.building.coordinate,
            15f
        )
    }
}
