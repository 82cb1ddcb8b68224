/*
 * Supplies one sample Building to Compose previews through PreviewParameterProvider, filled with
 * fixed sample values, empty lists and nulls.
 */
package mx.telsalix.terminal1.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.google.android.gms.maps.model.LatLng
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.BuildingPicture
import mx.telsalix.terminal1_connection.model.Money

class BuildingProvider : PreviewParameterProvider<Building> {
    /**
     * The sequence holds one element, so each preview using this provider renders once. The
     * arguments are positional and must follow the Building constructor's parameter order.
     */
    override val values: Sequence<Building> = sequenceOf(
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
                    "https://assets.example/media/spaces/s2.png"
                )
            ),
            emptyList(),
            null,
            null,
            null,
            null,
            Money.zeroMXN,
            emptyList(),
            emptyList()
        )
    )
}
