/*
 * Draws a full-width lazy-list row with a bold label and a date picker for the reservation's start
 * date, and forwards each picked date to the view model's updateFromDate.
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
import java.time.LocalDate
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.theme.Black

/**
 * The date may be null and goes to the picker unchanged, while LocalDate.now() is read again on
 * every recomposition in the system default zone.
 */
@Composable
fun LazyItemScope.FastReservationFromDateRow(date: LocalDate?, viewModel: FastReservationViewModel) {
    // Uses the same spacing as the end-time row: 24dp on top, 16dp on each side, with children
    // centred vertically.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the label fill the width the picker leaves, so the picker sits at the
        // right.
        Text(
            stringResource(R.string.fast_from_office),
            modifier = Modifier.weight(1f),
            color = Black,
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.Bold
        )

        // The third picker parameter keeps its default; the change handler is the last one.
        DatePickerView(
            date,
            LocalDate.now()
        ) { viewModel.updateFromDate(it) }
    }
}
