/*
 * Renders one lazy-list item: a full-width row with a bold label on the left and a time picker on
 * the right, showing the end time of the space filter. The picker receives the current end value.
 * An EndTimeChange instance built around the view model serves as the picker's change handler, so
 * edits reach the view model rather than local state.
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

/**
 * Reading end.value here subscribes this item to that State, so it recomposes whenever the end
 * time changes; a null value goes to the picker unchanged.
 */
@Composable
internal fun LazyItemScope.EndTimeItem(
    end: State<LocalTime?>,
    viewModel: SpaceFilterViewModel
) {
    // The 24.dp top padding spaces this row from the item above, and the label's weight of 1f
    // takes all leftover width, pushing the picker to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Text(
                text = stringResource(R.string.fast_to),
                modifier = Modifier.weight(1f),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
            TimePickerView(
                end.value,
                EndTimeChange(
                    viewModel
                )
            )
        }
    )
}
