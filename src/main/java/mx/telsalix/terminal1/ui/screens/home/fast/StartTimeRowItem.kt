/*
 * Lays out one full-width lazy-list row with a bold start-time label and a time picker, and sends
 * each picked time to the view model's updateStart. The caller supplies the shown time, so a null
 * start time goes straight to the picker and the row keeps no state of its own.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.layout.Arrangement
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
import mx.telsalix.terminal1.ui.theme.black

@Composable
internal fun LazyItemScope.StartTimeRowItem(
    startTime: LocalTime?,
    viewModel: FastReservationViewModel
) {
    // The 24dp top padding separates this row from the one above, and the 16dp horizontal padding
    // is the same as in the date row, so their labels line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(R.string.fast_from),
            modifier = Modifier.weight(1f),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
        )
        TimePickerView(
            time = startTime
        ) { viewModel.updateStart(it) }
    }
}
