/*
 * Returns a lazy-list item lambda showing a 224dp-high map centred on the reservation's building,
 * with a marker there; the camera and the marker come from factories fed the same detail.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1_connection.model.ReservationDetail

internal fun ReservationMapItem(
    detail: APIResult<ReservationDetail>
): @Composable LazyItemScope.() -> Unit = {
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver,
        init = ReservationCameraPositionInit(detail)
    )
    GoogleMap(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .height(224.dp),
        cameraPositionState = cameraPositionState,
        content = ReservationDetailMarker(detail)
    )
}
