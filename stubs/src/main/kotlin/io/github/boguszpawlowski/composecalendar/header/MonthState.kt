// Stand-in for io.github.boguszpawlowski.composecalendar (not served): the month the calendar
// shows.
package io.github.boguszpawlowski.composecalendar.header

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.YearMonth

interface MonthState {
    var currentMonth: YearMonth
}

internal class MonthStateImpl(initialMonth: YearMonth) : MonthState {
    override var currentMonth by mutableStateOf(initialMonth)
}
