package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1_connection.model.Company

/**
 * Shows an empty state for the collaborators list. SpaceBetween over the full size puts the header
 * at the top, the illustration in the middle and a spacer block at the bottom.
 */
@Composable
fun EmptyCollaborators(company: Company?) {
    // The subtitle text appears only when a company is passed; with null, the header gets an empty
    // subtitle.
    val message =
        if (company != null) stringResource(id = R.string.empty_collaborators_message) else ""
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderNavigation(
            title = stringResource(id = R.string.empty_collaborators),
            subtitle = message
        )
        // The image overrides the column's start alignment and is centered horizontally.
        Image(
            painter = painterResource(id = R.drawable.empty_data),
            contentDescription = "Message image",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
        )
        // This block holds only a 56 dp spacer plus 24 dp of bottom padding, so SpaceBetween keeps
        // the image raised off the bottom edge.
        Column(
            Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyCollaboratorsPreview() {
    Terminal1Theme {
        // Passing null previews the variant without the subtitle message.
        EmptyCollaborators(company = null)
    }
}
