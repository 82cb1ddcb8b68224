/*
 * Builds the rows of the fast reservation form inside a lazy list: a space type selector, then
 * either one date with start and end times for meeting rooms or a from/to date range for other
 * space types, and finally a people counter. The class takes the current form values as
 * constructor arguments, and each row shows one of them. Every edit goes back through the view
 * model's callbacks instead of changing these fields, so the rows show new values only when a new
 * instance is built with them.
 */
package mx.telsalix.terminal1.ui.screens.home.fast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalTime
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel
import mx.telsalix.terminal1.ui.components.CounterButton
import mx.telsalix.terminal1.ui.components.DatePickerView
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy column expects
 * its content lambda; a null value means nothing has been chosen yet for that field.
 */
internal class FastReservationLazyContent(
    private val spaceType: SpaceType,
    private val spaceTypes: List<SpaceType>,
    private val viewModel: FastReservationViewModel,
    private val date: LocalDate?,
    private val start: LocalTime?,
    private val end: LocalTime?,
    private val fromDate: LocalDate?,
    private val toDate: LocalDate?,
    private val capacity: Int?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // Adds an empty first item, so the selector is the list's second entry.
        lazyColumnScope.item { }
        lazyColumnScope.item {
            SpaceTypeOptionsItem(
                spaceTypes = spaceTypes,
                spaceType = spaceType,
                viewModel = viewModel,
            )
        }
        // Meeting rooms are booked for a single day and time range; other spaces for a date range
        if (spaceType == SpaceType.MeetingRoom) {
            lazyColumnScope.item {
                DateRowItem(
                    date = date,
                    viewModel = viewModel,
                )
            }

            lazyColumnScope.item {
                StartTimeRowItem(
                    startTime = start,
                    viewModel = viewModel,
                )
            }

            lazyColumnScope.item {
                FastReservationEndTimeRow(
                    end = end,
                    viewModel = viewModel,
                )
            }
        } else {
            lazyColumnScope.item {
                FastReservationFromDateRow(
                    date = fromDate,
                    viewModel = viewModel,
                )
            }

            lazyColumnScope.item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight of 1 gives the label all the width left in the row, which pushes
                    // the date picker to the row's end.
                    Text(
                        text = stringResource(id = R.string.fast_to_office),
                        modifier = Modifier.weight(1f),
                        color = Black,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body2
                    )

                    // The from date is the lower bound for the to date; if no from date is set
                    // yet, today's date is used, so for example an unset start still keeps past
                    // days from being the lower bound.
                    DatePickerView(
                        date = toDate,
                        minDate = fromDate ?: LocalDate.now(),
                        onDateSelected = FastReservationToDateChange(viewModel)
                    )
                }
            }

        }

        lazyColumnScope.item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.number_of_people),
                    modifier = Modifier.weight(1f),
                    color = Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )

                // With no capacity set, the counter shows 1, but that value reaches the view model
                // only once the user changes the count.
                CounterButton(
                    count = capacity ?: 1,
                    onChange = { viewModel.updateCapacity(it) }
                )
            }
        }
    }
}
