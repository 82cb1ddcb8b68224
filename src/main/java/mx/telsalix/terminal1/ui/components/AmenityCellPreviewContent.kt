package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.Amenity

internal object AmenityCellPreviewContent {
  @Composable
  operator fun invoke() {
    // The description is passed as null, beside a fixed id and name.
    AmenityCell(
      amenity = Amenity(
        id = 1,
        name = "Impresora",
        description = null
      ),
    )
  }
}
