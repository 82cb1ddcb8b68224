/*
 * Builds lazy-list item content that shows a loaded space's building on a Google map. The
 * successful API result goes in, and the building coordinate read from it feeds both the initial
 * camera and the marker, so the two always start at the same point.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.MapMarker
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.SpaceDetail

/**
 * The building's location on a map, centred at zoom 15, with a marker titled with the space name.
 */
internal fun spaceDetailMapItem(detail: APISuccess<SpaceDetail>): @Composable LazyItemScope.() -> Unit = {
    val coordinate = detail.data.floor.building.coordinate
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        // This runs only on first composition: the saver restores the camera where the user left
        // it after the screen is recreated, and a later change in coordinate does not move it.
        CameraPositionState(CameraPosition.fromLatLngZoom(coordinate, 15f))
    }
    GoogleMap(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .height(224.dp),
        cameraPositionState = cameraPositionState
    ) {
        MapMarker(LocalContext.current, coordinate, detail.data.name, R.drawable.ic_building_detail)
    }
}
