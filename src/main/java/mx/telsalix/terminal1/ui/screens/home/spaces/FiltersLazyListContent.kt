/*
 * Fills a lazy column with filter rows, reading each State's current value as the rows are
 * declared. Building checkboxes or space-type checkboxes come first, chosen by disableBuildings.
 * When a spaceType is given, date and time rows follow, then capacity, amenity checkboxes for
 * meeting rooms, and a bottom spacer. Each row forwards user changes to the shared
 * SpaceFilterViewModel through small toggle and item objects.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import java.time.LocalDate
import java.time.LocalTime
import mx.telsalix.terminal1.domain.home.spaces.Selectable
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel
import mx.telsalix.terminal1_connection.model.Amenity
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1.ui.components.OptionCheck

internal class FiltersLazyListContent(
	private val disableBuildings: Boolean,
	private val buildings: State<List<Selectable<Building>>>,
	private val selectableTypes: State<List<Selectable<SpaceType>>>,
	private val spaceType: SpaceType?,
	private val amenities: State<List<Selectable<Amenity>>>,
	private val viewModel: SpaceFilterViewModel,
	private val fromDate: State<LocalDate?>,
	private val start: State<LocalTime?>,
	private val end: State<LocalTime?>,
	private val toDate: State<LocalDate?>,
	private val capacity: State<Int?>
) : (LazyListScope) -> Unit {

	override fun invoke(lazyColumn: LazyListScope) {
		if (!disableBuildings) {
			lazyColumn.item(content = FiltersScreenParts.buildingsTitle)

			// The list is read once here, and the item lambdas index into this snapshot, so count
			// and indices stay consistent.
			val ls = buildings.value
			val vm = viewModel

			lazyColumn.items(
				count = ls.size,
				key = null,
				contentType = { null },
				itemContent = {
					OptionCheck(ls[it], BuildingToggle(vm, ls[it]))
				}
			)
		} else {
			lazyColumn.item(content = FiltersScreenComposables.spaceTitle)

			// Keys are null, so rows are identified by position.
			lazyColumn.items(
				selectableTypes.value,
				key = null,
				itemContent = { OptionCheck(it, TypeToggle(viewModel, it)) }
			)
		}

		// With a null spaceType, no date or time rows are added.
		spaceType?.let {
			val from = fromDate
			val vm = viewModel
			val s = start
			val e = end
			val to = toDate

			// A meeting room gets one date plus start and end times. Any other type gets a from-to
			// date range instead.
			if (it == SpaceType.MeetingRoom) {
				val date = FromDateItem(from, vm)
				val startTime = StartTimeItem(s, vm)
				lazyColumn.item { with(date) { Content() } }
				lazyColumn.item { with(startTime) { Content() } }
				lazyColumn.item { EndTimeItem(e, vm) }
			} else {
				lazyColumn.item { this.FromDateItem(from, vm) }
				lazyColumn.item { DatesItemContent(vm, to, from)(this) }
			}
		}

		// The capacity row is added in every case.
		lazyColumn.item { CapacityItemContent(viewModel, capacity)(this) }

		// Amenity checkboxes are added only for meeting rooms, matching the time rows above.
		if (spaceType != null && spaceType == SpaceType.MeetingRoom) {
			lazyColumn.item(content = FiltersScreenComposables.amenitiesTitle)

			val ls = amenities.value
			val vm = viewModel

			lazyColumn.items(
				count = ls.size,
				key = null,
				contentType = { null },
				{ AmenityItemContent(ls, vm)(this, it) }
			)
		}

		// The spacer is always the last item.
		lazyColumn.item(content = FiltersScreenComposables.bottomSpacer)
	}
}
