/*
 * Maps each SocialType to an icon and draws it as a clickable column, with the icon above a
 * centered caption. The caption is a ready-made String, not a resource id, so the caller resolves
 * any localization first.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * This is a when expression with no else branch, so it must cover every SocialType value. A new
 * constant fails to compile until it is mapped here.
 */
fun SocialType.image() = when (this) {
    SocialType.Whatsapp -> R.drawable.whatsapp
    SocialType.Phone -> R.drawable.circle_phone
    SocialType.Email -> R.drawable.circle_email
    SocialType.Web -> R.drawable.circle_web
}

@Composable
fun SocialButton(title: String, social: SocialType, action: () -> Unit) {
    // The column has no padding, so the tap area is exactly the icon plus the caption.
    Column(
        modifier = Modifier
            .clickable { action() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val image = social.image()
        Image(painterResource(image), contentDescription = "Social image")

        Text(
            text = title,
            color = Black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.overline,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SocialButtonPreview() {
    Terminal1Theme {
        // The preview uses the Phone icon with a fixed caption and a no-op action.
        SocialButton("LLAMAR", SocialType.Phone) {}
    }
}
