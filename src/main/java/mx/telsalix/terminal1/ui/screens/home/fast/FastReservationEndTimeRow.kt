/*
 * Draws a full-width lazy-list row with a bold label on the left and a time picker on the right
 * for the reservation's end time, and sends picks to the view model through an EndTimeSelected
 * handler built from it.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalTime
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel
import mx.telsalix.terminal1.ui.components.TimePickerView
import mx.telsalix.terminal1.ui.theme.Black

@Composable
fun LazyItemScope.FastReservationEndTimeRow(end: LocalTime?, viewModel: FastReservationViewModel) {
    // The two padding calls stack: 24dp above the row, then 16dp on each side.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label whatever width the picker leaves, which pushes the picker to
        // the right edge.
        Text(
            stringResource(R.string.fast_to),
            modifier = Modifier.weight(1f),
            color = Black,
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.Bold
        )

        // A null end is handed to the picker as is.
        TimePickerView(
            end,
            EndTimeSelected(viewModel)
        )
    }
}
