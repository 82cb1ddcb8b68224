/*
 * Builds the filter row for choosing the start time: a bold label on the left and a time picker on
 * the right. The observed time is shown in the picker, and each new pick goes to the view model
 * through a StartTimeChange callback. A null time is handed to the picker unchanged.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalTime
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.ui.components.TimePickerView
import mx.telsalix.terminal1.ui.theme.black

internal class StartTimeItem(
    private val start: State<LocalTime?>,
    private val viewModel: SpaceFilterViewModel
) {
    /**
     * Needs this instance and a lazy item scope as receivers. Reading start.value redraws the row
     * when the time changes.
     */
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label's weight of 1f takes the spare width, so the picker sits at the far end.
            Text(
                text = stringResource(R.string.fast_from),
                modifier = Modifier.weight(1f),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
            // A new StartTimeChange is built on each recomposition.
            TimePickerView(
                time = start.value,
                onTimeSelected = StartTimeChange(viewModel)
            )
        }
    }

}
