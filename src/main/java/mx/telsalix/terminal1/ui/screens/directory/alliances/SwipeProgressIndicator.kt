package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The alliances list's pull-to-refresh indicator: a ring that fills as the pull nears [progress] 1. */
@Composable
fun SwipeProgressIndicator(modifier: Modifier, progress: Float, strokeWidth: Dp, contentColor: Color) {
    CircularProgressIndicator(
        progress = progress.coerceIn(0f, 1f),
        modifier = modifier,
        color = contentColor,
        strokeWidth = strokeWidth
    )
}
