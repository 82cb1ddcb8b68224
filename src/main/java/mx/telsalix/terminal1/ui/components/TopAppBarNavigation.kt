/*
 * Draws a white top app bar with a title and, when an icon is given, one tinted icon button that
 * runs the caller's action on tap; hasSearch only switches the bar's elevation.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.white

/**
 * rightIcon is a drawable resource id, and passing null leaves the actions slot empty, so the
 * action callback is then never reachable.
 */
@Composable
fun TopAppBarNavigation(
    title: String,
    rightIcon: Int?,
    hasSearch: Boolean = false,
    action: () -> Unit
) {
    TopAppBar(
        title = {
            Text(text = title)
        },
        actions = {
            if (rightIcon != null)
                IconButton(onClick = action) {
                    Icon(
                        painter = painterResource(id = rightIcon),
                        contentDescription = "Option icon",
                        tint = black
                    )
                }
        },
        backgroundColor = white,
        // No shadow when a search bar sits directly below the app bar
        elevation = if (hasSearch) 0.dp else 4.dp
    )
}

@Preview(showBackground = true)
@Composable
fun TopAppBarNavigationPreview() {
    Terminal1Theme {
        // Previews the search variant, with no shadow under the bar and an empty action.
        TopAppBarNavigation("Directorio", R.drawable.icon_search, hasSearch = true) {}
    }
}
