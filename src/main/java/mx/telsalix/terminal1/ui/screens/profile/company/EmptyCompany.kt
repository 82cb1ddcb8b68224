/*
 * Shows an empty state for when there is no company. A header with title and message sits above a
 * centered image and a button, labelled with the add-company string, that runs the caller's
 * action.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@Composable
fun EmptyCompany(
    action: () -> Unit
) {

    // SpaceBetween pins the header to the top and the button group to the bottom, leaving the
    // image in the space between them.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        HeaderNavigation(
            title = stringResource(R.string.empty_company),
            subtitle = stringResource(R.string.empty_company_message)
        )

        // The outer column aligns children to the start, so the image sets its own horizontal
        // centering.
        Image(
            painter = painterResource(R.drawable.empty_data),
            contentDescription = "Message image",
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
        )

        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isLoading is fixed to false, so this button never shows a loading state; each click
            // just calls action.
            PrimaryButton(
                text = stringResource(R.string.add_company),
                isLoading = false,
                onClick = { action() }
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
fun EmptyCompanyPreview() {
    Terminal1Theme {
        // The preview passes an empty lambda, so tapping the button does nothing.
        EmptyCompany(action = {})
    }
}
