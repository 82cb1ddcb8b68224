/*
 * Draws one directory collaborator as a fixed-height card. The card stacks a full-size photo (or
 * an inset avatar drawable when there is no picture), then a half-transparent black layer, then a
 * column of content. The column shows the first collaboration's logo at the top-left, and the
 * name, occupation and contact button along the bottom. The only way out of the card is the
 * `action` callback, which runs when the button is tapped.
 */
package mx.telsalix.terminal1.ui.screens.directory.people

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1.util.occupationString
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator

/**
 * The Box draws its children in order, so each later child paints over the earlier ones: picture,
 * then dark layer, then text column. The 8dp padding is applied after the 260dp height, so the
 * visible card is 244dp tall inside that space.
 */
@Composable
fun CollaboratorCard(collaborator: DirectoryCollaborator, action: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(260.dp)
            .padding(8.dp),
        shape = MaterialTheme.shapes.small,
        backgroundColor = Black
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(GreyLight),
            contentAlignment = Alignment.TopStart
        ) {
            // Only a null picture falls back to the avatar. A non-null value always goes to
            // AsyncImage, and no placeholder is set there, so the GreyLight background shows until
            // the image loads.
            if (collaborator.picture != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(collaborator.picture)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(id = R.string.Terminal1),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
            } else {
                // The 32dp padding keeps the avatar drawable inset rather than filling the card
                // edge to edge like a real photo.
                Image(
                    painter = painterResource(id = R.drawable.img_avatar),
                    contentDescription = "Placeholder Icon",
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }

            // Dark overlay so the text stays readable over the picture
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Black.copy(alpha = 0.5f))
            )

            // The outer column fills the card. The logo takes its natural height at the top, and
            // the inner column fills the remaining space below it.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first collaboration's logo is shown. With an empty list no logo is
                // drawn, and the inner column then spans the full card height.
                if (collaborator.collaborations.isNotEmpty()) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(collaborator.collaborations.first().logo)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(id = R.string.Terminal1),
                        modifier = Modifier
                            .padding(12.dp)
                            .size(40.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        placeholder = painterResource(R.drawable.img_avatar),
                        contentScale = ContentScale.Crop
                    )
                }

                // Arrangement.Bottom pushes the name, occupation and button to the lower edge of
                // the remaining space, 12dp above the bottom.
                Column(
                    modifier = Modifier.fillMaxSize().padding(bottom = 12.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // First and last name are joined with a single space, with no check for empty
                    // parts.
                    Text(
                        text = "${collaborator.firstName} ${collaborator.lastName}",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        color = White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1
                    )

                    Text(
                        text = collaborator.occupationString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        color = White,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.button
                    )

                    // The 36dp height is set before the horizontal padding, so the padding narrows
                    // the button without changing its height. Each tap calls `action` once through
                    // the wrapping lambda.
                    SecondaryButton(
                        Modifier.fillMaxWidth().height(36.dp).padding(horizontal = 12.dp),
                        stringResource(id = R.string.contact),
                        MaterialTheme.typography.button,
                        onClick = { action() }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun CollaboratorCardPreview() {
    Terminal1Theme {
    }
}
