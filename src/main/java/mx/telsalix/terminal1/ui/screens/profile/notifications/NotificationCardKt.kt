/*
 * Renders one notification as a full-width, clickable row for the profile notifications list. On
 * the left, a fixed avatar slot shows the notification's remote image through Coil when
 * `urlImage()` returns one, and a black-tinted app logo otherwise. On the right, a column stacks
 * the formatted creation time with the two strings from `information()`. Taps go straight to the
 * caller's `action`, and the preview renders one sample card inside the app theme.
 */
package mx.telsalix.terminal1.ui.screens.profile.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.formatToString
import mx.telsalix.terminal1.util.information
import mx.telsalix.terminal1.util.urlImage
import mx.telsalix.terminal1_connection.model.Notification
import mx.telsalix.terminal1_connection.model.NotificationStatus
import mx.telsalix.terminal1_connection.model.NotificationType
import java.time.OffsetDateTime

/**
 * This is the notification card. Notifications that were not seen yet get a highlighted background color.
 * @param notification - Notification model
 * @param action - Function invoked when the card is clicked
 */
@Composable
fun NotificationCard(notification: Notification, action: () -> Unit) {
    // Only `Seen` is tested, so every other status, including the `Sent` used in the preview, gets
    // `boneLight`.
    val backgroundColor = if (notification.status != NotificationStatus.Seen) boneLight else white

    // `clickable` comes after `background`, so the whole tinted, full-width row is the tap target;
    // the click passes no data to `action`.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .clickable(onClick = { action() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 64dp box with 16dp side padding keeps the avatar slot the same size in both
        // branches, so text columns line up from card to card.
        Box(modifier = Modifier
            .padding(horizontal = 16.dp)
            .size(64.dp)) {
            // The remote image is chosen only when `urlImage()` is non-null; the same call
            // supplies the request data below.
            if (notification.urlImage() != null) {
                // The context is read only in this branch, because `ImageRequest.Builder` needs
                // it.
                val context = LocalContext.current

                // `Crop` fills the whole circle whatever the source aspect ratio, and the
                // crossfade fades the image in once loading finishes.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(notification.urlImage())
                        .crossfade(enable = true)
                        .build(),
                    contentDescription = stringResource(id = R.string.Terminal1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(64.dp)
                        .clip(CircleShape)
                        .border(1.dp, boneDark, CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Padding comes after clip and border, so the tinted logo sits 8dp inside the
                // circular outline and is fitted, not cropped.
                Image(painter = painterResource(id = R.drawable.logo),
                contentDescription = "Avatar icon",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = black),
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .border(1.dp, boneDark, CircleShape)
                    .padding(8.dp)
                )
            }
        }
        // The two paddings stack: 12dp above and below, plus 16dp at the end so the text never
        // touches the row edge.
        Column(modifier = Modifier.padding(vertical = 12.dp).padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(text = notification.created.formatToString(),
                color = greyRegular,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.caption
            )
            // `information()` yields a pair: `first` is shown as the bold headline, and `second`
            // as the caption text below it.
            Text(text = notification.information().first,
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2)

            Text(text = notification.information().second,
                color = black,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.caption)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun NotificationCardPreview() {
    Terminal1Theme {
        // A `Sent` status with the current time lets the preview show the highlighted unseen
        // background and the built-in logo fallback path when no image URL applies.
        NotificationCard(notification = Notification(1, NotificationType.NewInvitation, OffsetDateTime.now(), NotificationStatus.Sent), action = {})
    }
}
