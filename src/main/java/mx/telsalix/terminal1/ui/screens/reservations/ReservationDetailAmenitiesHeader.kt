/*
 * Supplies a composable lambda with a LazyItemScope receiver, so it can serve as a lazy list item,
 * that draws one semibold subtitle heading from the location_amenities string resource.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black

/**
 * The two padding calls stack to give 16dp on each side and 8dp above, and fillMaxWidth then makes
 * the column take the full width less the side insets.
 */
val reservationDetailAmenitiesHeader : @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
    ) {
        // The size comes from the theme's subtitle1 style, while color and weight are fixed here.
        Text(
            text = stringResource(id = R.string.location_amenities),
            style = MaterialTheme.typography.subtitle1,
            color = black,
            fontWeight = FontWeight.SemiBold
        )
    }
}
