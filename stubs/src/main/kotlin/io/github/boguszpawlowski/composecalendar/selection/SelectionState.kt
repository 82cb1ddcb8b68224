// Stand-in for io.github.boguszpawlowski.composecalendar (not served): the selection types the app
// uses.
package io.github.boguszpawlowski.composecalendar.selection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.LocalDate

enum class SelectionMode {
    None, Single, Multiple, Period
}

interface SelectionState {
    fun isDateSelected(date: LocalDate): Boolean = false
    fun onDateSelected(date: LocalDate) {}
}

/**
 * Selection whose rule follows selectionMode. A new selection is kept only when
 * confirmSelectionChange returns true for it.
 */
class DynamicSelectionState(
    private val confirmSelectionChange: (newValue: List<LocalDate>) -> Boolean = { true },
    selection: List<LocalDate>,
    selectionMode: SelectionMode,
) : SelectionState {

    private var _selection by mutableStateOf(selection)

    var selectionMode by mutableStateOf(selectionMode)

    var selection: List<LocalDate>
        get() = _selection
        set(value) {
            if (value != _selection && confirmSelectionChange(value)) _selection = value
        }

    override fun isDateSelected(date: LocalDate): Boolean = date in selection

    /**
     * Single: the date, or nothing when it was the selected one. Multiple: the date is added or
     * removed. Period: a date before the start starts again from it, the start itself clears the
     * selection, and a later date fills every day from the start up to it.
     */
    override fun onDateSelected(date: LocalDate) {
        val start = selection.firstOrNull()
        selection = when (selectionMode) {
            SelectionMode.None -> emptyList()
            SelectionMode.Single -> if (date == start) emptyList() else listOf(date)
            SelectionMode.Multiple -> if (date in selection) selection - date else selection + date
            SelectionMode.Period -> when {
                start == null || date < start -> listOf(date)
                date == start -> emptyList()
                else -> generateSequence(start) { it.plusDays(1) }.takeWhile { it <= date }.toList()
            }
        }
    }
}
