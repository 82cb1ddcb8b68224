/*
 * Shows a grey button labelled with the chosen time, or a prompt when none is set, that opens the
 * platform time dialog. The picked hour and minute become a LocalTime with zero seconds and go to
 * onTimeSelected; the label changes only once the caller passes that value back as time.
 */
package mx.telsalix.terminal1.ui.components

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import java.time.LocalTime
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyLightest
import mx.telsalix.terminal1.util.getDisplay

@Composable
fun TimePickerView(
    time: LocalTime?,
    onTimeSelected: (LocalTime) -> Unit
) {
    val context = LocalContext.current
    // Keyed on onTimeSelected, so a new callback yields a new listener.
    val listener = remember(onTimeSelected) {
        { _: TimePicker, hour: Int, minute: Int ->
            val pickedTime = LocalTime.of(hour, minute)
            onTimeSelected(pickedTime)
        }
    }
    // The dialog opens on the current time when nothing is selected yet
    val initialTime = time ?: LocalTime.now()
    // The dialog is built again on each recomposition, so it starts from the latest time; the
    // final true selects the 24-hour view.
    val timePickerDialog = TimePickerDialog(
        context,
        listener, initialTime.hour, initialTime.minute, true
    )
    Button(
        onClick = { timePickerDialog.show() },
        colors = ButtonDefaults.buttonColors(backgroundColor = greyLightest)
    ) {
        Text(
            text = time?.getDisplay() ?: stringResource(id = R.string.select_hour),
            color = black)
    }
}
