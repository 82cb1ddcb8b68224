/*
 * Shows a vertically centred empty-state placeholder: a drawable image above a centred, light grey
 * caption, plus a themed preview of it.
 */
package mx.telsalix.terminal1.ui.screens.profile.myPayments

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * paddingBottom is read as dp and stacks with the 24dp side padding, so paddingBottom = 16 leaves
 * 24dp left and right and 16dp below.
 */
@Composable
fun EmptyPayments(
    @DrawableRes image: Int,
    title: String,
    paddingBottom: Int = 0,
) {
    // Arrangement.Center centres the image and text together as one group in the full height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .padding(bottom = paddingBottom.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The image centres itself horizontally, overriding the column's Start alignment.
        Image(
            painter = painterResource(image),
            contentDescription = "Message image",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
        )
        // Filling the width lets TextAlign.Center centre each line of a multi-line title across
        // the whole column rather than within the text's own width.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = GreyDark,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

@Preview
@Composable
fun EmptyPaymentsPreview() {
    // The theme wrapper gives MaterialTheme.typography the app's styles in the preview.
    Terminal1Theme {
        EmptyPayments(
            R.drawable.ic_phone,
            "¡Bienvenido a Terminal 1!\n" +
                "El teléfono es el último medio que utilizarás\n" +
                "para hacer tus pagos en Terminal 1\ninspirados en ti\n",
        )
    }
}
