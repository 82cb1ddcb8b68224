/*
 * Supplies the collaborators screen's pull-to-refresh indicator, tinted with Orange, and a preview
 * lambda that renders that screen with a remembered NavController.
 */
package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.rememberNavController

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import mx.telsalix.terminal1.ui.theme.Orange

/**
 * The Dp argument becomes the refresh trigger distance, so how far a pull must travel is set by
 * the caller.
 */
internal val collaboratorsScreenRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, offset ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = offset,
        contentColor = Orange,
    )
}

internal val collaboratorsScreenPreview: @Composable () -> Unit = {
    CollaboratorsScreen(
        navController = rememberNavController(),
    )
}
