/*
 * Builds the filter row for choosing the starting date in two forms: a class holding its state and
 * view model, and a standalone composable taking them as parameters. Each places a bold label
 * beside a date picker and hands the chosen date to a handler built from the view model. The two
 * forms use different label strings.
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
 * Keeps the observed date and the view model, so the row is drawn later by calling Content inside
 * a lazy item.
 */
internal class FromDateItem(
    private val fromDate: State<LocalDate?>,
    private val viewModel: SpaceFilterViewModel
) {
    /**
     * Must be called where both this instance and a lazy item scope are receivers. Reading
     * fromDate.value recomposes the row on change.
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
            // A weight of 1f lets the label fill the spare width, pushing the picker to the row's
            // end.
            Text(
                text = stringResource(R.string.membership_date),
                modifier = Modifier.weight(1f),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
            // The minimum date is read again on each recomposition, so past days stay blocked as
            // the day changes.
            DatePickerView(
                date = fromDate.value,
                minDate = LocalDate.now(),
                onDateSelected = FromDateChange(viewModel)
            )
        }
    }

}

@Composable
internal fun LazyItemScope.FromDateItem(
    fromDate: State<LocalDate?>,
    viewModel: SpaceFilterViewModel
) {
    // Each selection builds a new FromDateSelected from the view model and calls it once with the
    // picked date.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Text(
                text = stringResource(R.string.fast_from_office),
                modifier = Modifier.weight(1f),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
            // The third picker argument keeps its default value.
            DatePickerView(
                fromDate.value,
                LocalDate.now()
            ) { date ->
                FromDateSelected(
                    viewModel
                )(date)
            }
        }
    )
}
