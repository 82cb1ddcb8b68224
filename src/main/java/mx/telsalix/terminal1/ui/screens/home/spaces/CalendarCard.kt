/*
 * Builds calendar widgets on the composecalendar library: a single-date picker, a period picker,
 * two kinds of day cell and a month header. CalendarCard keeps its own selection state and passes
 * each tapped day to onChange through MyDay. RangeCalendarCard sends every proposed selection to
 * onSelectionChanged and lets the caller draw each day from a KotlinDayState built per cell, which
 * DayContent can render. Both pickers start with today selected and page months through
 * CustomMonthHeader, which writes to the library's MonthState. DayContent and MyDay accept taps
 * only on dates from today onward.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.github.boguszpawlowski.composecalendar.SelectableCalendar
import io.github.boguszpawlowski.composecalendar.rememberSelectableCalendarState
import io.github.boguszpawlowski.composecalendar.day.DayState
import io.github.boguszpawlowski.composecalendar.header.MonthState
import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState
import io.github.boguszpawlowski.composecalendar.selection.SelectionMode
import io.github.boguszpawlowski.composecalendar.selection.SelectionState
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.ui.theme.white

/**
 * Composable de un Calendario Seleccionable.
 */
@Composable
fun CalendarCard(onChange: (LocalDate) -> Unit) {

    // Inicializado el calendario para la seleccion SingleMode.
    val calendarState = rememberSelectableCalendarState(
        initialSelection = listOf(LocalDate.now()),
        initialSelectionMode = SelectionMode.Single,
    )

    // The onChange callback is not called by the state; it is wired into each MyDay cell's click,
    // so it fires for every enabled tap, even a tap on a date that is already selected.
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Generado el calendario Selecionable...
        SelectableCalendar(
            calendarState = calendarState,
            dayContent = { MyDay(state = it, onClick = { onChange(it) }) },
            monthHeader = { CustomMonthHeader(monthState = it) },
        )
    }
}

/**
 * Composable de un Calendario para la seleccion de una Rango de Fechas.
 */
@Composable
fun RangeCalendarCard(
    onSelectionChanged: (List<LocalDate>) -> Unit,
    dayContent: @Composable BoxScope.(KotlinDayState<DynamicSelectionState>) -> Unit
) {

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The state is remembered inside the Column's content. Because confirmSelectionChange
        // always returns true, every change the library proposes is accepted, and the caller gets
        // a new list built by map from that selection.
        val calendarState = rememberSelectableCalendarState(
            initialSelectionMode = SelectionMode.Period,
            initialSelection = listOf(LocalDate.now()),
            confirmSelectionChange = { selection ->
                onSelectionChanged(selection.map { it })
                true
            }
        )

        // Generado el calendario Selecionable...
        SelectableCalendar(
            calendarState = calendarState,
            dayContent = {
                dayContent(KotlinDayState(it.date, it.isCurrentDay, it.selectionState))
            },
            monthHeader = { CustomMonthHeader(monthState = it) },
        )
    }
}

/**
 * Composable del contenedor de los dias.
 * Permite colorear las fechas que se pueden seleccionar.
 * Cada dia esta definido como un Circulo.
 * El dia de hoy y el seleccionado se colorean del color (orange); los demas, del color (black)
 * si son >= hoy y si no, del color (greyLight).
 */
@Composable
fun BoxScope.DayContent(
    dayState: KotlinDayState<DynamicSelectionState>,
    modifier: Modifier = Modifier
) {
    val date = dayState.date
    // This is read again on each recomposition, so the fill and weight follow the selection state
    // without extra bookkeeping.
    val isSelected = dayState.selectionState.isDateSelected(dayState.date)
    // Card in a Box for configurable styling and aspect ratio
    Card(
        modifier
            .aspectRatio(1f) // Nice circle shape
            .padding(2.dp), // For spacing between dates
        shape = CircleShape,
        elevation = 0.dp
    ) {
        // Selected days get a 20% alpha orange fill and others stay white. The click is disabled
        // for any date before LocalDate.now() as read during composition, so yesterday cannot be
        // tapped. Unlike MyDay, days outside the shown month stay enabled here, since
        // KotlinDayState is built without a current-month flag.
        Box(
            modifier = Modifier
                .background(
                    if (isSelected) {
                        orange.copy(alpha = 0.20f)
                    } else {
                        white
                    },
                    CircleShape
                )
                .clickable(
                    enabled = date >= LocalDate.now(),
                    onClick = {
                        dayState.selectionState.onDateSelected(dayState.date)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {

            // The checks run in order, so the current day is orange even when it is not selected.
            // Other dates are orange when selected, black from today on and greyLight before
            // today. For example, an unselected yesterday is greyLight.
            Text(
                text = date.dayOfMonth.toString(),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = when {
                    dayState.isCurrentDay -> orange
                    isSelected -> orange
                    else -> {
                        if (date >= LocalDate.now()) {
                            black
                        } else {
                            greyLight
                        }
                    }
                }
            )
        }
    }
}

/**
 * Composable de cada dia en el calendario seleccionable.
 * @param state: dias del calendario seleccionable.
 * @param modifier: propiedades adicionales a los elementos.
 * @param onClick: callback de seleccion de un dia.
 */
@Composable
fun <DynamicSelectionState : SelectionState> MyDay(
    state: DayState<DynamicSelectionState>,
    modifier: Modifier = Modifier,
    onClick: (LocalDate) -> Unit = {}
) {
    // Here DynamicSelectionState is the function's own type parameter, bounded by SelectionState,
    // and it hides the imported class of the same name inside this function.
    val date = state.date
    val selectionState = state.selectionState
    val isSelected = selectionState.isDateSelected(date)
    // Card in a Box for configurable styling and aspect ratio
    Card(
        modifier
            .aspectRatio(1f) // Nice circle shape
            .padding(2.dp), // For spacing between dates
        shape = CircleShape,
        elevation = 0.dp
    ) {
        // A tap is enabled only for a day of the shown month that is not before today, so a future
        // day from the next month that fills the grid stays disabled. onClick runs before
        // onDateSelected, so the caller sees the date before the selection state changes.
        Box(
            modifier = Modifier
                .background(
                    if (isSelected) {
                        orange.copy(alpha = 0.20f)
                    } else {
                        white
                    },
                    CircleShape
                )
                .clickable(
                    enabled = state.isFromCurrentMonth && date >= LocalDate.now(),
                    onClick = {
                        onClick(date)
                        selectionState.onDateSelected(date)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {

            // The colour follows the same rule as the click: a future day outside the shown month
            // is greyLight, like a past day, unless it is today or selected.
            Text(
                text = date.dayOfMonth.toString(),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = when {
                    state.isCurrentDay -> orange
                    isSelected -> orange
                    else -> {
                        if (state.isFromCurrentMonth && date >= LocalDate.now()) {
                            black
                        } else {
                            greyLight
                        }
                    }
                }
            )
        }
    }
}

/**
 * Composable del encabezado del calendario.
 */
@Composable
fun CustomMonthHeader(
    monthState: MonthState,
    modifier: Modifier = Modifier
) {
    // Both IconButtons have empty content, so they draw nothing visible but still take taps. They
    // shift MonthState.currentMonth by one month, which makes the calendar redraw that month.
    // Their test tags give tests a way to find them.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous Month button with TestTag for testing/automation
        IconButton(
            onClick = {
                monthState.currentMonth = monthState.currentMonth.minusMonths(1)
            },
            modifier = Modifier.testTag("Decrement"),
            content = {},
        )

        // The full month name in the device locale is lowercased and then its first character is
        // title-cased, so "enero" becomes "Enero" and "JANUARY" would become "January".
        Text(
            modifier = Modifier.testTag("MonthLabel"),
            text = monthState.currentMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                .lowercase()
                .replaceFirstChar { it.titlecase() },
            style = MaterialTheme.typography.h6,
        )

        // Puts an 8 dp gap between the month name and the year, which is drawn in the same h6
        // style.
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = monthState.currentMonth.year.toString(),
            style = MaterialTheme.typography.h6,
        )

        // Next Month button with TestTag for testing/automation
        IconButton(
            onClick = {
                monthState.currentMonth = monthState.currentMonth.plusMonths(1)
            },
            modifier = Modifier.testTag("Increment"),
            content = {},
        )
    }
}
