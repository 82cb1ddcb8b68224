/*
 * Shows a button that opens the platform date dialog and reports the chosen day to the caller as a
 * LocalDate. The dialog starts on the given date when there is one. Optional bounds limit which
 * days can be picked.
 */
package mx.telsalix.terminal1.ui.components

import android.app.DatePickerDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyLightest
import mx.telsalix.terminal1.util.getDisplay

@Composable
fun DatePickerView(
        date: LocalDate?,
        minDate: LocalDate? = null,
        maxDate: LocalDate? = null,
        onDateSelected: (LocalDate) -> Unit
) {
    val context = LocalContext.current
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    val dateString = remember { mutableStateOf("") }
    // DatePicker months are zero-based
    val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        val picked = LocalDate.of(year, month + 1, day)
        dateString.value = picked.format(formatter)
        onDateSelected(picked)
    }

    // A new dialog is built on every recomposition. With no date, the platform constructor picks
    // the starting day and the listener is attached afterward.
    val dialog = if (date != null) {
        dateString.value = date.format(formatter)
        // Converts to the picker's zero-based month, so March (monthValue 3) is passed as 2.
        DatePickerDialog(context, listener, date.year, date.monthValue - 1, date.dayOfMonth)
    } else {
        DatePickerDialog(context).apply {
            setOnDateSetListener(listener)
        }
    }

    // The current zone offset turns both bounds into epoch milliseconds, the unit the platform
    // picker expects. Each bound marks midnight at the start of its day.
    val offset = OffsetDateTime.now().offset

    minDate?.let {
        dialog.datePicker.minDate = it.atStartOfDay().toInstant(offset).toEpochMilli()
    }

    maxDate?.let {
        dialog.datePicker.maxDate = it.atStartOfDay().toInstant(offset).toEpochMilli()
    }

    Button(
            onClick = { dialog.show() },
            colors = ButtonDefaults.buttonColors(backgroundColor = GreyLightest)
    ) {
        // The label follows the date argument, not the dialog. It changes only when the caller
        // feeds the picked day back in after onDateSelected.
        Text(text = date?.getDisplay() ?: stringResource(R.string.select_date), color = Black)
    }
}
