/*
 * Draws the date row of the space filter: a bold label that fills the spare width, next to a
 * DatePickerView. The picker shows the current toDate and allows only dates from fromDate onward.
 * A pick goes back through DateSelectedHandler to updateToDate.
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

import java.time.LocalDate

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.theme.black

/**
 * The parameters come in the order toDate, then fromDate. Swapping the arguments would show the
 * start date and bound the picker by the end date.
 */
class DatesItemContent(viewModel: SpaceFilterViewModel, toDate: State<LocalDate?>, fromDate: State<LocalDate?>) {

    private val toDate = toDate
    private val fromDate = fromDate
    private val viewModel = viewModel

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        // Both State values are read inside this Row, so a change to either one recomposes it. A
        // null toDate is passed to the picker unchanged, and only minDate gets a fallback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Text(
                text = stringResource(id = R.string.fast_to_office),
                modifier = Modifier.weight(1f),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )

            // Without a chosen start date, today is the earliest selectable date
            DatePickerView(
                date = toDate.value,
                minDate = fromDate.value ?: LocalDate.now(),
                onDateSelected = DateSelectedHandler(viewModel)
            )
        }
    }
}
