package mx.telsalix.terminal1.ui.screens.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import mx.telsalix.terminal1.ui.theme.orange

// Refresh indicator tinted with the theme's orange.
@Suppress("unused")
val profileScreenRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTriggerDistance,
        contentColor = orange
    )
}

// Sample content for previewing ProfileScreen.
@Suppress("unused")
@OptIn(ExperimentalMaterialApi::class)
val profileScreenPreview: @Composable () -> Unit = {
    val rememberNavController = rememberNavController()
    ProfileScreen(rememberNavController)
}
