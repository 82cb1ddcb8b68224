/*
 * Renders one time slot of a MeetingDate as a clickable card; a tap hands the same date back
 * through onChange, so the caller owns the selection state. The card is enabled only when the date
 * is both available and selectable, and its fill, border and text colour follow from isSelected
 * and that same condition.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.MeetingDate
import mx.telsalix.terminal1.util.hourFormat

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HourCell(
	date: MeetingDate,
	onChange: (MeetingDate) -> Unit,
) {
	// Selection decides the fill even on a disabled slot, so a selected but unavailable date still
	// gets the boneDark background while its border turns greyLight.
	Card(
		onClick = { onChange(date) },
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 8.dp, vertical = 4.dp),
		enabled = date.isAvailable && date.isSelectable,
		shape = MaterialTheme.shapes.medium,
		backgroundColor = if (date.isSelected) boneDark else white,
		border = BorderStroke(
			1.dp, if (date.isAvailable && date.isSelectable) boneDark else greyLight
		),
		elevation = 0.dp
	) {
		Column(
			modifier = Modifier
				.padding(vertical = 8.dp, horizontal = 0.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// White is checked first so the text stays readable on the dark selected fill;
			// otherwise enabled slots use black and disabled ones greyLight.
			Text(
				text = date.date.hourFormat(),
				color = if (date.isSelected) white else if (date.isAvailable && date.isSelectable) black else greyLight,
			)
		}
	}
}
