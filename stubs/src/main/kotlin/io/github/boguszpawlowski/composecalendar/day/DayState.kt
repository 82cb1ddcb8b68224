// Stand-in for io.github.boguszpawlowski.composecalendar (not served): what each day cell gets.
package io.github.boguszpawlowski.composecalendar.day

import io.github.boguszpawlowski.composecalendar.selection.SelectionState
import java.time.LocalDate

data class DayState<T : SelectionState>(
    val date: LocalDate,
    val isCurrentDay: Boolean,
    val isFromCurrentMonth: Boolean,
    val selectionState: T,
)
