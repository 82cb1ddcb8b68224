/*
 * Fills a lazy grid with the reservation setup layout: a header, one cell per available date, an
 * optional team section and a closing price note. Items are added in that order, so the grid shows
 * them in that order. The helper builders headerContent, availableDateItem and occupationItem
 * supply the cell content, and the span values set how wide each item is.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.MeetingDate
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpaceOccupation

internal class ReservationGridContent(
    private val availableDates: List<MeetingDate>,
    private val space: SpaceDetail?,
    private val occupations: List<SpaceOccupation>,
    private val date: LocalDate,
    private val setHourText: String,
    private val viewModel: ReservationSetupViewModel,
): (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // The header receives the current date, the hour text and the view model, and spans the
        // full row.
        lazyGridScope.item(
            span = FullRowSpan,
            content = headerContent(date, setHourText, viewModel),
        )
        // One cell is made per available date, built from its index. For example, five dates give
        // five cells.
        lazyGridScope.items(
            count = availableDates.size,
            itemContent = availableDateItem(availableDates, viewModel),
        )
        // The team section is only shown for company spaces that have occupations
        if (space?.company != null && occupations.isNotEmpty()) {
            // The heading sits in its own full-row item, so it appears above the occupation rows.
            lazyGridScope.item(span = FullRowItemSpan) {
                Text(
                    text = "Tu equipo",
                    style = Terminal1Theme.typography.mainHeader,
                    color = Terminal1Theme.colors.t1TextPrimary,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            }
            // Each occupation gets its own item, so three occupations give three items.
            lazyGridScope.items(
                count = occupations.size,
                span = FullRowItemsSpan,
                itemContent = occupationItem(occupations),
            )
        }
        // The price note is always appended last, even when there are no dates or occupations.
        lazyGridScope.item(
            span = FourColumnSpan,
            content = {
                Text(
                    text = "El precio es por usuario",
                    style = Terminal1Theme.typography.mainHeader,
                    color = Terminal1Theme.colors.t1TextPrimary,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            }
        )
    }
}
