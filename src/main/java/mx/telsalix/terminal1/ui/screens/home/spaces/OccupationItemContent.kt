/*
 * Builds grid item content that draws the SpaceOccupation at each index as an OccupationCell.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import mx.telsalix.terminal1_connection.model.SpaceOccupation

/**
 * The index must be within occupations.
 */
internal fun occupationItem(occupations: List<SpaceOccupation>): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    OccupationCell(occupations[index])
}
