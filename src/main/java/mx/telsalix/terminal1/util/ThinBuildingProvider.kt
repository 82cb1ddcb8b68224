/*
 * Supplies one sample ThinBuilding for Compose previews that take a ThinBuilding parameter. The
 * preview renders once per value in the sequence, so this gives one preview, with fixed
 * coordinates and one tax.
 */
package mx.telsalix.terminal1.util

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import mx.telsalix.terminal1_connection.model.Tax
import mx.telsalix.terminal1_connection.model.ThinBuilding

class ThinBuildingProvider : PreviewParameterProvider<ThinBuilding> {
    /**
     * Extra sample buildings added to this sequence each produce an additional preview.
     */
    override val values: Sequence<ThinBuilding> = sequenceOf(
            ThinBuilding(
                1,
                "Polanco",
                "address",
                LatLng(18.9374, 91.862),
                "utf",
                "-0600",
                emptyList(),
                null,
                null,
                listOf(Tax(1, "tax", BigDecimal.ONE))
            )

        )
}
