/*
 * Composable lambdas for the directory screen: a title from string resources, a top bar built on
 * that title, and a sample that renders DirectoryScreen.
 */
package mx.telsalix.terminal1.ui.screens.directory

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.white

@ExperimentalMaterialApi
internal val directoryTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.directory))
}

/**
 * Zero elevation draws the bar with no shadow over a white background.
 */
@ExperimentalMaterialApi
internal val directoryTopBar: @Composable () -> Unit = {
    TopAppBar(
        title = directoryTitle,
        backgroundColor = white,
        elevation = 0.dp
    )
}

/**
 * Each run remembers a fresh controller, so this sample is not tied to the app's shared back
 * stack.
 */
@ExperimentalMaterialApi
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal val directoryScreenSample: @Composable () -> Unit = {
    DirectoryScreen(navController = rememberNavController())
}
