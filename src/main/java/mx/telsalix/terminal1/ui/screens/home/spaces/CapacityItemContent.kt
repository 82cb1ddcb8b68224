/*
 * Draws the number-of-people row of the space filter: a bold label beside a CounterButton. The
 * count comes from a State holding a nullable capacity. Changes go back to the view model through
 * CapacityChanged, so the shown value updates when that State changes.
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

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.ui.components.CounterButton
import mx.telsalix.terminal1.ui.theme.black

class CapacityItemContent(viewModel: SpaceFilterViewModel, capacity: State<Int?>) {

    /**
     * Because it is read during composition, a change to its value recomposes this row.
     */
    private val capacity = capacity
    private val viewModel = viewModel

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.number_of_people),
                modifier = Modifier.weight(1f),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )

            // A null capacity is shown as 1 until the view model sets a value.
            CounterButton(
                count = capacity.value ?: 1,
                onChange = CapacityChanged(viewModel)
            )
        }
    }
}
