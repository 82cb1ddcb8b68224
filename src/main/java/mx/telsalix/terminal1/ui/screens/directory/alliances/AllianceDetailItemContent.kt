/*
 * Draws one alliance company as a card: a background image with a column of text laid over it. The
 * company name, logo, discount text and fixed caption are always shown. A "see website" link
 * appears only when the company has a site. Tapping the link passes the company and the given
 * context to OpenSiteAction.
 */
package mx.telsalix.terminal1.ui.screens.directory.alliances

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.greyLightest
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.discount
import mx.telsalix.terminal1_connection.model.AllianceCompany

/**
 * A null allianceDetail still renders the card, with empty name and discount text, a logo request
 * with null data, and no website link. The passed context is used only by the website action. The
 * logo request takes the context from LocalContext instead.
 */
@Composable
internal fun LazyItemScope.AllianceDetailItemContent(
    allianceDetail: AllianceCompany?,
    context: Context
) {
    // Copying the parameter into a local val lets the null check on site below smart-cast company
    // to non-null inside the click lambda.
    val company = allianceDetail

    // Box stacks its children, so the Column is drawn on top of the card image. Both are centred
    // on each other.
    Box(contentAlignment = Alignment.Center) {
        // The image has 16dp padding and the Column has 32dp, so the text sits 16dp inside the
        // visible card edge on every side.
        Image(
            painter = painterResource(id = R.drawable.alliance_card),
            contentDescription = "Alliance card background",
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
        ) {
            // SpaceBetween pushes the name to the left edge and the logo to the right edge of the
            // card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = company?.name ?: "",
                    color = white,
                    style = MaterialTheme.typography.button,
                )
                // Clipping before the background makes the grey fill itself circular. This grey
                // circle shows behind the logo while it loads.
                Box(
                    modifier = Modifier.size(40.dp)
                        .clip(CircleShape)
                        .background(greyLightest),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image applies its own background before its clip. It still appears round
                    // because the surrounding Box has already clipped to a circle of the same 40dp
                    // size.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(company?.logo)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(R.string.Terminal1),
                        modifier = Modifier.size(40.dp)
                            .background(greyLightest)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // If company is null or discount() yields null, the Elvis operator falls back to an
            // empty string, so the line stays in the layout with no text.
            Text(
                text = company?.discount()?.toString() ?: "",
                color = white,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h3,
            )
            Text(
                text = stringResource(R.string.only_discount),
                color = white,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1,
            )
            // Without braces, the whole Column below is the if's body. It is skipped when either
            // company or its site is null.
            if (company?.site != null)
                // Alignment.End places the link row at the right side of the card.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Because padding comes before clickable, the tap area is the row's content
                    // only. The 8dp ring around it does not react to touches.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable {
                                // The action object is built and invoked right away on each tap.
                                // Nothing is kept between clicks.
                                OpenSiteAction(company, context)()
                            }
                    ) {
                        // The end padding is taken out of the 28dp size, so the icon draws in 20dp
                        // and leaves an 8dp gap before the text.
                        Image(
                            painter = painterResource(id = R.drawable.ic_website),
                            contentDescription = "Contact icon",
                            colorFilter = ColorFilter.tint(Color.White),
                            modifier = Modifier
                                .size(28.dp)
                                .padding(end = 8.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.see_website),
                            color = white,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
        }
    }
}
