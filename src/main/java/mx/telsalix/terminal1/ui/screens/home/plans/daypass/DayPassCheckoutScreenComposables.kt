/*
 * Gathers the fixed pieces of the day pass checkout screen and a preview. The header with its
 * spacing, the schedule title and the divider are LazyItemScope lambdas, each passed to a lazy
 * list's item call. The day cell fills the calendar's BoxScope slot for a DynamicSelectionState.
 * Keeping these here leaves the screen's own code with its changing content.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import io.github.boguszpawlowski.composecalendar.selection.DynamicSelectionState

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.screens.home.spaces.DayContent
import mx.telsalix.terminal1.ui.screens.home.spaces.KotlinDayState
import mx.telsalix.terminal1.ui.theme.black

object DayPassCheckoutScreenComposables {
    /**
     * Emits both the header and a 24 dp spacer inside one list item, so the gap belongs to the
     * header item rather than being a separate item.
     */
    internal val header: @Composable LazyItemScope.() -> Unit = {
        HeaderNavigation(
            stringResource(R.string.your_membership),
            stringResource(R.string.your_membership_message)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
    /**
     * The range calendar's day cell: every call goes straight to DayContent with the given state.
     */
    internal val dayCell: @Composable BoxScope.(KotlinDayState<DynamicSelectionState>) -> Unit = { state ->
        DayContent(state)
    }
    /**
     * Padding is applied in two steps: 16 dp on both sides, then 16 dp on top. The two add up,
     * giving the same insets as a single padding call with horizontal and top set.
     */
    internal val scheduleTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.schedule),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2
        )
    }
    /**
     * Top padding comes first, then horizontal. The line sits 8 dp below the item above and is
     * inset 16 dp from each edge.
     */
    internal val divider: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
        )
    }
    /**
     * A preview of DayPassCheckoutScreen with a new navigation controller.
     */
    internal val preview: @Composable () -> Unit = {
        DayPassCheckoutScreen(rememberNavController())
    }
}
