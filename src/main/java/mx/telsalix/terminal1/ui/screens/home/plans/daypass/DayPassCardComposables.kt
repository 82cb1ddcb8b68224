/*
 * Holds a preview of DayPassCard for one fixed building.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng

import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.BuildingPicture
import mx.telsalix.terminal1_connection.model.Money

object DayPassCardComposables {
    /**
     * Passes a Building positionally, with one picture, empty lists, four null fields and
     * Money.zeroMXN. The arguments must follow the Building constructor's order, so any change to
     * its parameters means updating this list.
     */
    internal val preview: @Composable () -> Unit = {
        DayPassCard(
            Building(
                1,
                "Polanco",
                "Address",
                LatLng(18.98765, 91.34567),
                "utf",
                "-0600",
                listOf(
                    BuildingPicture(
                        1,
                        "https://cdn.example/media/spaces/s2.png"
                    )
                ),
                listOf(),
                null,
                null,
                null,
                null,
                Money.zeroMXN,
                listOf(),
                listOf()
            )
        )
    }
}
