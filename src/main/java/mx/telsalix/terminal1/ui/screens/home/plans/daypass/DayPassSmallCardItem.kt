/*
 * Lazy-list item that draws a small card for one day pass with its plan building and start date,
 * then leaves 24 dp of vertical space before the next item.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.DayPass

/**
 * The building and date may be null; they are handed to DayPassSmallCard unchecked.
 */
class DayPassSmallCardItem(
    private val subscription: DayPass,
    private val planBuilding: Building?,
    private val fromDate: LocalDate?
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        DayPassSmallCard(subscription, planBuilding, fromDate)
        Spacer(modifier = Modifier.height(24.dp))
    }
}
