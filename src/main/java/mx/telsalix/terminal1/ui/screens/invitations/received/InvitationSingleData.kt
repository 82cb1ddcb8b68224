/*
 * Shows one labelled value as a centered column: a 24 dp icon, a grey caption, then the value in
 * black. The caller's modifier sets the size, and a preview renders it in the app theme with
 * sample data.
 */
package mx.telsalix.terminal1.ui.screens.invitations.received

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * Passing any modifier replaces the default 100 dp width, so callers must add their own width.
 */
@Composable
fun InvitationSingleData(@DrawableRes icon: Int, title: String, data: String, modifier: Modifier = Modifier.width(100.dp)) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The description stays the same for any drawable passed.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Building icon",
            modifier = Modifier.size(24.dp))
        // Without fillMaxWidth the caption is only as wide as its text, and the column alignment
        // centers it.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = title,
            style = MaterialTheme.typography.button,
            color = GreyRegular,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        // Filling the width lets TextAlign.Center center each wrapped line of a long value.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = data,
            style = MaterialTheme.typography.body2,
            color = Black,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview(showBackground = true, heightDp = 100)
@Composable
fun InvitationSingleDataPreview() {
    Terminal1Theme {
        // With no modifier given, the preview uses the default 100 dp width.
        InvitationSingleData(R.drawable.building_icon, "Company", "Tunnel 1")
    }
}
