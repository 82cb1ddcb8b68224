/*
 * Builds the content of a sheet that shows a QR bitmap at a fixed size, then a name row for the
 * collaborator and a promotional code row, each only when that value is non-null. After these come
 * a fixed membership text and a close button spaced evenly above and below. The sheet holds no
 * state of its own: what it shows comes from the parameters, and closing is left to the caller
 * through the close callback.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import mx.telsalix.terminal1.R as applicationR
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.util.promotionalCode
import mx.telsalix.terminal1_connection.model.Collaborator

@Composable
fun AllianceQRSheet(
    code: Bitmap,
    collaborator: Collaborator?,
    promotionalCode: String?,
    close: () -> Unit
) {
    // The context is read once because the promotionalCode extension further down needs it to
    // build its text.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bitmap is shown in a 280dp square whatever its pixel size, so the Image scales it to
        // fit that square.
        Image(
            bitmap = code.asImageBitmap(),
            contentDescription = "QR code",
            modifier = Modifier.size(280.dp)
        )
        // A null collaborator leaves out the whole name row, so the promotional code line moves up
        // directly under the QR image.
        collaborator?.let {
            // The first name and the last name are joined with a single space between them.
            val text = collaborator.firstName + " " + collaborator.lastName
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = text,
                style = MaterialTheme.typography.h5,
                fontWeight = FontWeight.Bold,
                color = black
            )
        }
        // A null code hides the line.
        promotionalCode?.let {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                text = it.promotionalCode(context)
            )
        }
        // This membership line always appears, centred and in grey, whether or not the rows above
        // it were shown.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = applicationR.string.terminal_member),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Normal,
            color = greyDark
        )
        // This spacer and the one after the button are both 40dp, so the close button has equal
        // space above and below it.
        Spacer(modifier = Modifier.height(40.dp))
        // The close button is always enabled and never shows a loading state, and each tap calls
        // the caller's close callback.
        PrimaryButton(
            text = stringResource(id = applicationR.string.close),
            enabled = true,
            isLoading = false,
            onClick = { close() }
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}
