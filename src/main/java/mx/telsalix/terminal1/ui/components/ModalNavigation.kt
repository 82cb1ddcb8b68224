/*
 * Draws a white top app bar with the title on the left and one close control on the right, which
 * calls closeAction when pressed. The control is a text button when closeTitle is given and a
 * close icon otherwise, so callers choose between them only by passing or leaving out that string.
 * Both preview entries show the icon form.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White

/**
 * A standalone close icon with a fixed English description. ModalNavigation below draws its own
 * icon, described by the localized close string.
 */
internal val modalNavigationIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close Icon")
}
/**
 * Sample with a null close title, so the close icon shows, and an empty click handler.
 */
internal val modalNavigationPreview: @Composable () -> Unit = {
    ModalNavigation(title = "Title", closeTitle = null, closeAction = { })
}

/**
 * closeTitle defaults to null, which picks the icon. An empty string still picks the text button,
 * because the run branch is reached only when closeTitle is null.
 */
@Composable
fun ModalNavigation(
    title: String,
    closeTitle: String? = null,
    closeAction: () -> Unit
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle2
            )
        },
        actions = {
            closeTitle?.let {
                TextButton(
                    onClick = { closeAction() },
                    content = {
                        Text(
                            text = closeTitle,
                            style = MaterialTheme.typography.subtitle2,
                            color = Black
                        )
                    }
                )
            } ?: run {
                // Same closeAction as the text button, so both forms behave alike when pressed.
                IconButton(onClick = { closeAction() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.close))
                }
            }
        },
        backgroundColor = White
    )
}

@Preview
@Composable
fun ModalNavigationPreview() {
    Terminal1Theme {
        // Leaves out closeTitle, so this preview shows the close icon.
        ModalNavigation(title = "Alta de espacio", closeAction = {})
    }
}
