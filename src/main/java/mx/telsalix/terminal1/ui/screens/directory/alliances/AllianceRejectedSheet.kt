/*
 * Shows a centered, full-width rejection notice for an alliance: an image, a bold title, a grey
 * explanatory message, and a close button. It holds no state of its own, so the caller decides
 * what closing means through the supplied callback.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark

/**
 * The close callback runs on each click of the button below.
 */
@Composable
fun AllianceRejectedSheet(close: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because padding is applied after size, the image keeps a 200dp box but its vertical
        // content area shrinks to 168dp (200 minus 16 top and 16 bottom).
        Image(
            painterResource(id = R.drawable.logout), "Alert sheet image",
            modifier = Modifier
                .size(200.dp)
                .padding(vertical = 16.dp)
        )
        Text(
            stringResource(R.string.alliance_rejected_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h5,
            color = black,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // The column centers this Text as a block, while TextAlign.Left aligns the wrapped lines
        // inside it.
        Text(
            stringResource(R.string.alliance_rejected_message),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1,
            color = greyDark,
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Left,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Enabled and loading are passed as constants, so the button never reflects a pending
        // action.
        PrimaryButton(
            text = stringResource(R.string.close),
            enabled = true,
            isLoading = false,
            onClick = { close() }
        )
        // Leaves 40dp of empty space below the button at the sheet's bottom edge.
        Spacer(modifier = Modifier.height(40.dp))
    }
}
