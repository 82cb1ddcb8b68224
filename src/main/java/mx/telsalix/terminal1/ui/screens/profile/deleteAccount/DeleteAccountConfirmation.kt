/*
 * Shows the card that tells the user their account was deleted and offers one button to close it.
 * Content is stacked top to bottom: an image, a bold heading, two body texts, the button and a
 * bottom gap. The only input is the caller's action, which runs on a tap; the card holds no state,
 * so the caller decides when it is shown or dismissed.
 */
package mx.telsalix.terminal1.ui.screens.profile.deleteAccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.white

@Composable
fun DeleteAccountConfirmation(action: () -> Unit) {
    // The rounded white background is drawn behind the content but does not clip it. Children are
    // centred horizontally unless they fill the width themselves.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(white, RoundedCornerShape(8.dp)),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        // A plain Int is turned into dp at each use, so changing this one value changes every gap
        // on the card. With 16 you get 16.dp side insets and 16.dp vertical spacing.
        val padding = 16
        // Size is applied before padding, so the vertical padding eats into the 200.dp box. The
        // picture is drawn in 200 by 168 dp.
        Image(
            painterResource(id = R.drawable.confirm_delete),
            modifier = Modifier
                .size(200.dp)
                .padding(vertical = padding.dp),
            contentDescription = "Delete account image",
        )
        Text(
            modifier = Modifier.padding(horizontal = padding.dp),
            text = stringResource(R.string.account_deleted),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5,
        )
        // Only this text fills the width and aligns left, so it starts at the 16.dp inset. The
        // texts before and after it wrap to their own width and stay centred.
        Text(
            modifier = Modifier.padding(horizontal = padding.dp)
                .padding(bottom = padding.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.sorry_no_longer_terminal),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Left
        )

        Text(
            modifier = Modifier.padding(horizontal = padding.dp)
                .padding(bottom = padding.dp),
            text = stringResource(R.string.create_new_account_again),
            color = greyDark,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1,
        )
        // The button is always enabled and never shows loading, so each tap calls action.
        PrimaryButton(
            onClick = { action() },
            text = stringResource(id = R.string.close),
            enabled = true,
            isLoading = false
        )
        // Keeps a gap below the button equal to the side padding.
        Spacer(modifier = Modifier.height(padding.dp))
    }
}

/**
 * Previews the card inside the app theme with an action that does nothing.
 */
@Preview(showBackground = false)
@Composable
fun AlertSheetPreview() {
    Terminal1Theme() {
        DeleteAccountConfirmation {}
    }
}
