/*
 * Draws a white top app bar with a title, a back arrow that calls onBackClick, and up to two
 * optional trailing controls that both call onActionClick; a preview shows the bar inside the app
 * theme.
 */
package mx.telsalix.terminal1.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
 * Nullable rightAction and rightIcon each decide whether their control appears, and passing both
 * shows the text and then the icon; because both use onActionClick, the caller cannot tell which
 * one was tapped.
 */
@Composable
fun TopAppBarBackNavigation(
    title: String,
    rightAction: String? = null,
    @DrawableRes rightIcon: Int? = null,
    hasSearch: Boolean = false,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit = {}
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle2
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_left),
                        contentDescription = "Header icon"
                    )
                }
            )
        },
        actions = {

            rightAction?.let {
                // Shown only when rightAction is non-null, in black on the white bar.
                TextButton(onClick = onActionClick) {
                    Text(
                        text = rightAction,
                        color = black,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }

            rightIcon?.let {
                // Placed after the text button, so with both set the icon sits at the far end of
                // the bar.
                IconButton(onClick = onActionClick) {
                    Icon(
                        painter = painterResource(id = rightIcon),
                        contentDescription = "Option icon",
                        tint = black
                    )
                }
            }
        },
        backgroundColor = white,
        // No shadow when a search bar sits directly below
        elevation = if (hasSearch) 0.dp else 4.dp
    )
}

@Preview(
    showBackground = true
)
@Composable
fun TopAppBarBackNavigationPreview() {
    Terminal1Theme {
        // Leaves rightAction, rightIcon and hasSearch at their defaults, so only the title and
        // back arrow appear, with 4dp elevation.
        TopAppBarBackNavigation(
            title = "My profile",
            onBackClick = {},
            onActionClick = {}
        )
    }
}
