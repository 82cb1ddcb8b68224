/*
 * Draws a progress bar for a multi-step flow as a row of equally wide 4dp bars with 8dp gaps
 * between them. The step number is compared with each bar's 1-based index.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.GreyLightest

/**
 * One bar per step, maxSteps in all; the bars up to and including step are filled.
 */
@Composable
fun StepIndicatorRow(step: Int, maxSteps: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // For example, step 2 with maxSteps 4 fills bars 1 and 2 and leaves 3 and 4 light. Step 0
        // fills none, and maxSteps 0 gives an empty range, so no bars are drawn.
        for (index in 1..maxSteps) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (index <= step) BoneDark else GreyLightest)
            )
        }
    }
}
