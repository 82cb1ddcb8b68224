/*
 * Returns a composable lambda that places one map marker at the building's coordinate, passing
 * MapMarker the current context, the space name and a building icon resource; detail must be an
 * APISuccess when the lambda runs.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.MapMarker
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal fun ReservationDetailMarker(
    detail: APIResult<ReservationDetail>
): @Composable () -> Unit = {
    MapMarker(
        LocalContext.current,
        (detail as APISuccess<ReservationDetail>).data.space.floor.building.coordinate,
        (detail as APISuccess<ReservationDetail>).data.space.name,
        R.drawable.ic_building_detail
    )
}
