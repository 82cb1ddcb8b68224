/*
 * Draws a flat, clickable card holding a drawable icon and a text label in one row, and passes
 * each tap to the caller's callback. The card keeps no state; the label, drawable id and action
 * all come from the caller. A preview renders one sample inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactCompanyButton(title: String, @DrawableRes icon: Int, action: () -> Unit) {
    // Border and background share one colour and elevation is zero, so the card shows as a flat
    // tile with no visible outline.
    Card(
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, color = BoneLight),
        backgroundColor = BoneLight,
        elevation = 0.dp,
        onClick = { action() }
    ) {
        Row(
            modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes after size, so the 8dp gap sits inside the 28dp box and the icon
            // itself draws in about 20dp.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "Contact icon",
                modifier = Modifier
                    .size(28.dp)
                    .padding(end = 8.dp),
            )
            Text(
                text = title,
                color = Black,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Preview
@Composable
fun ContactCompanyButtonPreview() {
    Terminal1Theme {
        // The empty action makes taps do nothing in the preview.
        ContactCompanyButton("Phone", R.drawable.ic_phone, {})
    }
}
