/*
 * Pairs a calendar day with a today flag and a selection state of any SelectionState subtype.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import io.github.boguszpawlowski.composecalendar.selection.SelectionState
import java.time.LocalDate

data class KotlinDayState<T : SelectionState>(
	val date: LocalDate,
	val isCurrentDay: Boolean,
	val selectionState: T
)
