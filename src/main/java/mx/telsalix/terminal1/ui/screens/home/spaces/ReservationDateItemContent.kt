/*
 * Builds content for a single grid item, stacked top to bottom: a calendar for picking a date, a
 * divider, and then two bold lines for the date and the hour. The date line is formatted from the
 * given LocalDate, while the hour line is shown exactly as passed in, so the caller supplies its
 * wording.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Divider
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
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.bookingFormat

internal fun headerContent(
    date: LocalDate,
    setHourText: String,
    viewModel: ReservationSetupViewModel
): @Composable LazyGridItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The calendar gets a ReservationDateSelector built from viewModel, but the line below
        // prints the date argument, so the caller must pass the current selection to keep them in
        // step.
        CalendarCard(ReservationDateSelector(viewModel))
        // 24dp above and below separates the calendar from the text.
        Divider(
            modifier = Modifier
                .padding(vertical = 24.dp)
        )
        Text(
            text = stringResource(R.string.reservation_date_full, date.bookingFormat()),
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
        // This line uses the same style as the date line, with 16dp added below it.
        Text(
            text = setHourText,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 16.dp),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
    }
}
