/*
 * Holds composable lambdas for the space detail screen: trailing list padding and a preview host
 * that runs the screen with its own navigation controller.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

/**
 * Typed as LazyItemScope content so it can be passed straight to a lazy list item; it adds 88 dp
 * of blank height below the last entry.
 */
internal val spaceDetailBottomSpacer: @Composable LazyItemScope.() -> Unit
    get() = { Spacer(Modifier.height(88.dp)) }

/**
 * The opt-in is for the experimental foundation and material APIs at this call site, and
 * rememberNavController keeps one controller across recompositions.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
internal val spaceDetailPreview: @Composable () -> Unit
    get() =
        {
            SpaceDetailScreen(rememberNavController())
        }
