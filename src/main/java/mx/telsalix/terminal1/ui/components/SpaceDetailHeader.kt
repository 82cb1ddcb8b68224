/*
 * Builds the top header of a space detail screen as a 320dp stack of layers: a swipeable photo
 * pager, a half-transparent black overlay, a tappable back card, the space's text details and a
 * page indicator. The pager and the indicator share one pager state, so the dots follow the
 * visible photo. The bottom-right area shows only one of three things: the company logo, the price
 * or the reservation total. A preview renders the header for a sample office with prices shown.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.displayMonthPrice
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1.util.getTotalDisplay
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpacePictureType
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding

// Header para detalles del espacio.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SpaceDetailHeader(
    space: Space,
    reservation: ReservationDetail? = null,
    coupon: Coupon? = null,
    showPrice: Boolean = false,
    backAction: () -> Unit
) {
    // Only Mobile or Universal pictures are kept, so any other picture type never reaches the
    // pager; if none match, the pager has zero pages and only the overlay and text show.
    val images = space.pictures.filter {
        it.type == SpacePictureType.Mobile || it.type == SpacePictureType.Universal
    }
    // The same state goes to the pager and the indicator at the bottom; giving them separate
    // states would leave the indicator stuck on its first page.
    val pageState = rememberPagerState()
    // The context is read here in the composable scope and reused by the price helpers below.
    val context = LocalContext.current

    // Box draws its children in order, so each later layer sits on top of the earlier ones:
    // photos, overlay, back card, text row, indicator.
    Box(modifier = Modifier.fillMaxWidth().height(320.dp)) {
        // The page count equals images.size, so each page index maps directly to one entry in
        // images.
        HorizontalPager(images.size, state = pageState) { page ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(images[page].picture)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(id = R.string.Terminal1),
                modifier = Modifier.fillMaxWidth().height(320.dp).background(BoneLight),
                contentScale = ContentScale.Crop
            )
        }
        // This overlay is the same size as the photos and darkens them at 50% alpha so the white
        // text stays readable on any picture.
        Box(modifier = Modifier.fillMaxWidth().height(320.dp).background(Black.copy(alpha = 0.5F)))
        // With no alignment given, the card sits at the Box's top-start. Padding comes before
        // size, so the 40dp square is inset by 16dp and only that square is clickable.
        Card(
            modifier = Modifier.padding(16.dp)
                .size(40.dp).clickable {
                    backAction()
                },
            shape = MaterialTheme.shapes.small,
            backgroundColor = White,
            elevation = 0.dp
        ) {
        }
        // The row fills the whole header but aligns its children to the bottom, so the text ends
        // up in the lower part of the photo.
        Row(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Both columns have weight 1, so when a price or total column is present the two split
            // the width evenly; otherwise the left column takes the remaining space.
            Column(modifier = Modifier.weight(1F)) {
                // Shows the building name and the floor name joined by " | ".
                Text(
                    text = "${space.floor.building.name} | ${space.floor.name}",
                    color = White,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = space.name,
                    color = White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h4,
                )
                // The people_number string resource is formatted with the space's capacity.
                Text(
                    text = stringResource(R.string.people_number, space.capacity),
                    color = White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // The order of these checks sets the priority: a company logo hides the price, and the
            // price hides the reservation total. If none of them applies, nothing is drawn on the
            // right.
            if (space.company != null) {
                CompanyImage(space.company?.logo)
            } else if (showPrice) {
                Column(modifier = Modifier.weight(1F), horizontalAlignment = Alignment.End) {
                    // A coupon is passed to the price helper, which formats the price in white.
                    Text(space.displayPrice(context, White, coupon))
                    // The monthly price line appears only when the helper returns a non-null
                    // value.
                    space.displayMonthPrice(context, White)?.let {
                        Text(it)
                    }
                }
            } else if (reservation != null) {
                Column(modifier = Modifier.weight(1F), horizontalAlignment = Alignment.End) {
                    Text(reservation.getTotalDisplay())
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalPagerIndicator(
                pagerState = pageState,
                modifier = Modifier.padding(bottom = 8.dp),
                activeColor = White
            )
        }
    }
}

/**
 * Uses ThinBuildingProvider to supply the building for the preview.
 */
@Preview(showBackground = true)
@Composable
fun SpaceDetailHeaderReservationDetailScreenPreview(
    @PreviewParameter(ThinBuildingProvider::class)
    building: ThinBuilding
) {
    Terminal1Theme {
        // showPrice is true here, so the price column is drawn unless the sample space has a
        // company.
        SpaceDetailHeader(
            space = Space(
                1, "Oficina 1503", "Descripción oficina", 5,
                SpaceType.Office,
                Money(BigDecimal(100.0), Currency.getInstance(Locale.US)),
                Floor(1, "Santa Fe", building),
                emptyList(),
                emptyList(),
                null,
                emptyList(),
                ""
            ),
            showPrice = true
        ) {}
    }
}
