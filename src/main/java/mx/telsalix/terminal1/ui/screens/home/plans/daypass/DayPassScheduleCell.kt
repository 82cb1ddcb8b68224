/*
 * Renders one row of a day-pass schedule: the weekday name of the given date, then either that
 * weekday's opening hours from the first matching schedule entry or an orange "not available"
 * label when the schedule is null, empty or has no match.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1_connection.model.BuildingSchedule

@Composable
fun DayPassScheduleCell(
    date: LocalDate,
    schedule: List<BuildingSchedule>?
) {
    // Uses a 24-hour, zero-padded pattern, so a start at 9:05 and an end at 18:30 render as "09:05
    // - 18:30".
    val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    Row (
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Shows the full weekday name in the device's default locale, such as "Monday" in English;
        // weight(1f) takes the spare width and pushes the hours text to the row's end.
        Text(
            text = date.dayOfWeek.getDisplayName(
                TextStyle.FULL,
                Locale.getDefault()
            ),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            style = MaterialTheme.typography.body2,
            color = greyRegular
        )

        // Opening hours for this weekday, or a "not available" label when none exist
        val building = schedule?.firstOrNull { it.day.equalsWeekday(date.dayOfWeek.value) }
        // The let block returns Unit, which is non-null, so the elvis branch runs only when no
        // entry matched.
        building?.let {
            Text(
                text = "${building.start.format(dateTimeFormatter)} - ${building.end.format(dateTimeFormatter)}",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.body2,
                color = greyRegular
            )
        } ?:
        Text(
            text = stringResource(id = R.string.not_available),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.body2,
            color = orange
        )
    }
}
