/*
 * Shows the empty state of the payment-methods screen: a header, an illustration and a button that
 * hands control back to the caller through one callback. The screen holds no state.
 */
package mx.telsalix.terminal1.ui.screens.profile.methods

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

/**
 * The caller decides what adding a card does. `action` runs once for each button tap, and nothing
 * else here calls it.
 */
@Composable
fun EmptyMethods(
    action: () -> Unit
) {
    // With SpaceBetween, the header sits at the top, the button group at the bottom, and the image
    // takes the middle.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderNavigation(title = stringResource(R.string.payments_methods),
            subtitle = stringResource(R.string.empty_payment))

        // `align(CenterHorizontally)` overrides the column's Start alignment for this child only.
        Image(
            painter = painterResource(id = R.drawable.empty_data),
            contentDescription = "Message image",
            modifier = Modifier
            .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
        )

        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // `enabled` and `isLoading` are fixed, so the button never disables itself or shows a
            // spinner here.
            PrimaryButton(
                text = stringResource(id = R.string.add_card),
                enabled = true,
                isLoading = false,
                onClick = { action() }
            )

        }
    }
}



@Preview
@Composable
fun EmptyMethodsPreview() {
    Terminal1Theme {
        // The lambda is a no-op, so tapping the button in the preview does nothing.
        EmptyMethods {  }
    }
}
