// Stand-in for io.github.boguszpawlowski.composecalendar (not served): a month calendar with
// selectable days, with the members the app calls.
package io.github.boguszpawlowski.composecalendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.boguszpawlowski.composecalendar.day.DayState
import io.github.boguszpawlowski.composecalendar.header.MonthState
import io.github.boguszpawlowski.composecalendar.header.MonthStateImpl
import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState
import io.github.boguszpawlowski.composecalendar.selection.SelectionMode
import io.github.boguszpawlowski.composecalendar.selection.SelectionState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

class CalendarState<T : SelectionState>(
    val monthState: MonthState,
    val selectionState: T,
)

@Composable
fun rememberSelectableCalendarState(
    initialMonth: YearMonth = YearMonth.now(),
    initialSelection: List<LocalDate> = emptyList(),
    initialSelectionMode: SelectionMode = SelectionMode.Single,
    confirmSelectionChange: (newValue: List<LocalDate>) -> Boolean = { true },
): CalendarState<DynamicSelectionState> = remember {
    CalendarState(
        MonthStateImpl(initialMonth),
        DynamicSelectionState(confirmSelectionChange, initialSelection, initialSelectionMode),
    )
}

/**
 * The month header, the week-day initials, then one row per week of the current month. Weeks start
 * on the locale's first day and are filled out with days of the adjacent months.
 */
@Composable
fun SelectableCalendar(
    modifier: Modifier = Modifier,
    today: LocalDate = LocalDate.now(),
    calendarState: CalendarState<DynamicSelectionState> = rememberSelectableCalendarState(),
    dayContent: @Composable BoxScope.(DayState<DynamicSelectionState>) -> Unit,
    monthHeader: @Composable ColumnScope.(MonthState) -> Unit,
) {
    // Here dayContent and monthHeader have no defaults, unlike the library, which draws its own
    // day cells and month header when they are left out. The month also cannot be swiped as in the
    // library; it changes only when monthState.currentMonth is set.
    val month = calendarState.monthState.currentMonth
    val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val gridStart = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
    val gridEnd = month.atEndOfMonth().with(TemporalAdjusters.nextOrSame(firstDayOfWeek.plus(6)))
    val days = generateSequence(gridStart) { it.plusDays(1) }.takeWhile { it <= gridEnd }.toList()

    Column(modifier = modifier) {
        monthHeader(calendarState.monthState)
        Row(modifier = Modifier.fillMaxWidth()) {
            days.take(7).forEach { day ->
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(day.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault()))
                }
            }
        }
        days.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    Box(modifier = Modifier.weight(1f)) {
                        dayContent(
                            DayState(
                                date = date,
                                isCurrentDay = date == today,
                                isFromCurrentMonth = YearMonth.from(date) == month,
                                selectionState = calendarState.selectionState,
                            )
                        )
                    }
                }
            }
        }
    }
}
