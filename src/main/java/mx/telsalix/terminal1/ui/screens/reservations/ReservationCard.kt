/*
 * Renders one reservation as a clickable card: a square thumbnail with a space-type badge, a
 * column of text about the space, schedule, capacity and status, and a trailing arrow icon. The
 * thumbnail stacks the tinted app logo, then the first mobile or universal space picture loaded
 * through Coil, then the badge. An invitation line appears unless the given collaborator owns the
 * reservation. A preview builds a sample reservation around a building supplied by
 * ThinBuildingProvider.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.time.LocalDate
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.info
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.ui.theme.white
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.getColorBadge
import mx.telsalix.terminal1.util.getSchedule
import mx.telsalix.terminal1.util.getType
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.SpacePictureType
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding
import mx.telsalix.terminal1_connection.model.ThinReservation
import mx.telsalix.terminal1_connection.model.ThinSpace

/**
 * The opt-in is needed because the clickable Card overload that takes onClick is experimental in
 * Material. A null collaborator counts as not the owner, so the invitation line is shown, and
 * tapping anywhere on the card calls action.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReservationCard(
    reservation: ThinReservation,
    collaborator: Collaborator?,
    action: () -> Unit
) {
    // Captured so getType can resolve the localized label for the space type inside the badge.
    val context = LocalContext.current
    // Pictures of any other type are dropped; the list keeps its original order, so the first
    // matching picture becomes the thumbnail.
    val spacePictures = reservation.space.pictures.filter {
        it.type == SpacePictureType.Mobile || it.type == SpacePictureType.Universal
    }

    // The two padding calls add 8dp above and below and 16dp on each side, spacing cards in a
    // list.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .padding(horizontal = 16.dp),
        onClick = action
    ) {
        // Vertical centering keeps the arrow icon and text column aligned with the middle of the
        // 136dp thumbnail.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Box draws its children in declaration order, so each later child paints over the
            // earlier ones in the same 136dp square.
            Box(
                modifier = Modifier.size(136.dp)
            ) {
                // The logo is the bottom layer, padded 12dp inside the square. It stays visible
                // only when no eligible picture exists.
                Image(
                    modifier = Modifier
                        .size(136.dp)
                        .padding(12.dp),
                    painter = painterResource(R.drawable.logo),
                    contentDescription = "Terminal 1 Logo",
                    colorFilter = ColorFilter.tint(greyLight)
                )

                // With an empty list no image request is built, leaving only the logo and the
                // badge.
                if (spacePictures.isNotEmpty()) {
                    // Crossfade fades the loaded picture in rather than swapping it in abruptly.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(spacePictures.first().picture)
                        .crossfade(true)
                        .build()

                    // Crop fills the whole square without letterboxing. The boneLight background
                    // covers the logo while the picture loads or if it fails.
                    AsyncImage(
                        modifier = Modifier
                            .size(136.dp)
                            .background(boneLight),
                        contentScale = ContentScale.Crop,
                        model = imageRequest,
                        contentDescription = stringResource(R.string.Terminal1)
                    )
                }

                // Drawn last so the badge sits on top of the picture. The first 12dp padding
                // offsets it from the top-left corner. Clip and background then color a rounded
                // chip, and the inner padding spaces the text inside that chip.
                Text(
                    modifier = Modifier
                        .padding(12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(reservation.space.type.getColorBadge())
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = reservation.space.type.getType(context),
                    color = white,
                    style = MaterialTheme.typography.overline,
                    fontWeight = FontWeight.Normal,
                )
            }


            // This is the only weighted child in the row, so it takes all the width left after the
            // 136dp box and the icon. The value 2f has no effect on its own.
            Column(modifier = Modifier
                .weight(2f)
                .padding(start = 8.dp)
            ) {
                //Invitation Message (owner != collaborator) == you have been invited space
                if(!(collaborator != null && reservation.owner == collaborator.id) ){
                    // Shown when collaborator is null or its id differs from reservation.owner.
                    // For example, owner 5 and collaborator id 5 hides the line, owner 5 and id 7
                    // shows it, and a null collaborator shows it.
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start
                    ){
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .padding(end = 8.dp, bottom = 2.dp)
                            ,
                            painter = painterResource(R.drawable.ic_invitation),
                            contentDescription = "Invitation",
                        )
                        Text(
                            text = stringResource(R.string.you_have_been_invited),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.caption,
                            color = boneDark,
                        )
                    }

                }

                //Space
                Text(
                    text = reservation.space.name +  " | " + reservation.space.floor.building.name + " | "
                            + reservation.space.floor.name,
                    style = MaterialTheme.typography.overline,
                    fontWeight = FontWeight.Normal,
                    color = greyDark,

                )

                //Duration
                Text(
                    text = reservation.getSchedule(),
                    style = MaterialTheme.typography.caption,
                    color = black,
                    fontWeight = FontWeight.Bold,
                )

                //Person Number
                Text(
                    text = stringResource(
                        R.string.people_number,
                        reservation.space.capacity.toString()
                    ),
                    style = MaterialTheme.typography.overline,
                    color = greyDark,
                    fontWeight = FontWeight.Normal,
                )

                // Only two statuses add a line: Incomplete shows the pending label in the info
                // color, and Cancelled shows the cancel label in orange. Every other status adds
                // nothing below the capacity text.
                when(reservation.status) {
                    ReservationStatus.Incomplete -> {
                        Text(
                            text = stringResource(R.string.stripe_pending),
                            style = MaterialTheme.typography.overline,
                            color = info,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    ReservationStatus.Cancelled -> {
                        Text(
                            text = stringResource(R.string.cancel_status),
                            style = MaterialTheme.typography.overline,
                            color = orange,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    else -> {

                    }
                }
            }

            // Because the icon has no weight it is measured before the weighted column, so it
            // always keeps its space at the end of the row.
            Icon(
                modifier = Modifier
                    .padding(end = 16.dp, start = 8.dp),
                painter = painterResource(R.drawable.ic_next),
                contentDescription = "Next icon"
            )

        }
    }
}

/**
 * The preview renders once for each building the provider yields. The empty pictures list shows
 * the logo thumbnail, and Paid status falls into the else branch, so no status line appears.
 */
@Preview
@Composable
fun ReservationCardPreview(@PreviewParameter(
    ThinBuildingProvider::class) building: ThinBuilding) {
    // The theme wrapper supplies the MaterialTheme typography that the card's text styles read.
    Terminal1Theme {
        ReservationCard(
            ThinReservation(
                1,
                ThinSpace(
                    id = 1, name = "Nombre", capacity = 1, type = SpaceType.Office,
                    floor = Floor(1, "Floor", building), pictures = emptyList(),
                    color = "",
                    isOnlyPlan = false
                ),
                1, LocalDate.now(),
                LocalDate.now(), null, null, ReservationStatus.Paid, groupSize = 2,
            ),
            //User
            Collaborator(
                1,
                null,
                "addff",
                "",
                "",
                "",
                null,
                Country("", "", "", ""),
                false,
                null,
               true,
                true,
                1,
                true,
                null,
                isExternal = false
            ),
            action = {})
    }
}
