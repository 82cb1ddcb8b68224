/*
 * Renders a fixed-width Compose card for one rentable space. The card has a header area with a
 * tinted logo placeholder, the first mobile-suitable picture drawn over it, a type badge and a
 * capacity chip. Below the header come the price lines and a building and floor label. An optional
 * coupon adds an orange card in the top-right corner, and the outer box grows by 40 dp to fit it.
 * Tapping the main card runs the caller's action, and the preview builds a sample meeting room
 * with a coupon for each building from ThinBuildingProvider.
 */
package mx.telsalix.terminal1.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.GreyLight
import mx.telsalix.terminal1.ui.theme.GreyLightest
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.displayMonthPrice
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1.util.getColorBadge
import mx.telsalix.terminal1.util.getType
import mx.telsalix.terminal1.util.title
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpacePictureType
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding

/**
 * isLarge picks one of two size sets: image 164 or 96 dp, card 310 or 280 dp, and outer bottom
 * padding 0 or 40 dp. The opt-in is needed because Material's clickable Card overload with onClick
 * is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SectionSpaceCard(
    space: Space,
    coupon: Coupon? = null,
    isLarge: Boolean = false,
    action: () -> Unit
) {
    // Read once here because the helpers getType, displayPrice and displayMonthPrice take a plain
    // Context rather than reading it from composition.
    val context: Context = LocalContext.current
    val heightImage = if (isLarge) {
        164
    } else {
        96
    }
    val heightCard = if (isLarge) {
        310
    } else {
        280
    }
    // Only pictures meant for mobile devices are shown
    val pictures = space.pictures.filter { it.type == SpacePictureType.Mobile || it.type == SpacePictureType.Universal }
    // Height is the card height plus 40 dp when a coupon is shown, so a small card is 320 dp and a
    // large one 350 dp. TopEnd alignment places the coupon card at the upper right.
    Box(
        modifier = Modifier
            .width(240.dp)
            .height(if (coupon != null) (heightCard + 40).dp else heightCard.dp)
            .padding(
                end = 24.dp,
                bottom = if (isLarge) {
                    0.dp
                } else {
                    40.dp
                },
            ),
        contentAlignment = Alignment.TopEnd
    ) {
        // The 40 dp top padding comes before the surface's own background in the modifier chain.
        // The visible card therefore starts 40 dp below the top of its slot, leaving a band for
        // the coupon card to overlap.
        Card(
            onClick = { action() },
            shape = MaterialTheme.shapes.large,
            modifier = Modifier
                .width(240.dp)
                .height(heightCard.dp)
                .fillMaxSize()
                .padding(top = 40.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Children of this Box are drawn in order, so the picture covers the logo, and the
                // badge and capacity chip sit above both.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(heightImage.dp)
                        .background(GreyLightest),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Always drawn and inset by 40 dp. It stays visible when the space has no
                    // usable picture or while the picture is still loading.
                    Image(
                        painter = painterResource(id = R.drawable.logo),
                        contentDescription = "Terminal 1 Logo",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(heightImage.dp)
                            .padding(40.dp),
                        colorFilter = ColorFilter.tint(GreyLight),
                    )
                    // Only the first picture surviving the Mobile/Universal filter is used; the
                    // rest are ignored.
                    if (pictures.isNotEmpty()) {
                        // Crossfade makes the loaded picture fade in over the logo placeholder
                        // instead of popping in.
                        val request = ImageRequest.Builder(LocalContext.current)
                            .data(pictures[0].picture)
                            .crossfade(true)
                            .build()
                        AsyncImage(
                            model = request,
                            contentDescription = stringResource(R.string.Terminal1),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(heightImage.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Both the badge label and its background color come from space.type, so a
                    // given space type always has the same look.
                    Text(
                        text = space.type.getType(context),
                        modifier = Modifier
                            .padding(12.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(space.type.getColorBadge())
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = White,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.overline
                    )
                    // Filling the header with Bottom/End arrangement pushes the capacity chip into
                    // the image's lower-right corner.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Only the top corners are rounded, so the chip sits flush against the
                        // bottom edge of the image.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                                .background(White)
                                .padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_people_fill),
                                contentDescription = "People Icon",
                                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                                colorFilter = ColorFilter.tint(GreyDark),
                            )
                            // Formats the people_number string resource with the space's capacity;
                            // the preview passes 3.
                            Text(
                                text = stringResource(R.string.people_number, space.capacity),
                                modifier = Modifier.padding(end = 8.dp),
                                color = GreyDark,
                                style = MaterialTheme.typography.button
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                ) {
                    Text(
                        text = space.displayPrice(context),
                    )
                    // The monthly price line appears only when the helper returns a non-null text;
                    // otherwise nothing is added.
                    space.displayMonthPrice(context)?.let { Text(text = it) }
                    // Joins the building name and floor name with " | ". For the preview this ends
                    // in "| Piso 1".
                    Text(
                        text = "${space.floor.building.name} | ${space.floor.name}",
                        color = Black,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
        // This Card is declared after the main card, so it draws on top of it. The box's TopEnd
        // alignment plus this padding puts it over the empty 40 dp band and the card's top edge.
        if (coupon != null) {
            Card(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                shape = MaterialTheme.shapes.large,
            ) {
                Column(
                    modifier = Modifier
                        .background(Orange)
                        .padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Headline text comes from the coupon title() extension, above a fixed "only
                    // discount" line.
                    Text(
                        text = coupon.title(),
                        color = White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Text(
                        text = stringResource(id = R.string.only_discount),
                        color = White,
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}

/**
 * PreviewParameter renders one preview for each ThinBuilding that ThinBuildingProvider supplies,
 * used as the floor's building.
 */
@Preview
@Composable
fun PreviewSectionSpaceCard(
    @PreviewParameter(ThinBuildingProvider::class) building: ThinBuilding,
) {
    Terminal1Theme {
        val type = SpaceType.MeetingRoom
        // Sample price of 300 MXN; the coupon below uses 100 MXN with no date or space-type
        // limits.
        val money = Money(BigDecimal(300.0), Currency.getInstance("MXN"))
        // Empty pictures mean only the logo placeholder shows. The coupon makes the outer box 320
        // dp tall, isLarge is false, and the empty trailing lambda makes taps do nothing.
        SectionSpaceCard(
            space = Space(
                id = 1,
                name = "Sala",
                description = "descripción",
                capacity = 3,
                type = type,
                price = money,
                floor = Floor(
                    id = 1,
                    name = "Piso 1",
                    building = building
                ),
                pictures = listOf(),
                amenities = listOf(),
                company = null,
                intervalPrices = listOf(),
                color = ""
            ),
            coupon = Coupon(
                id = 1,
                code = "Test",
                amount =  Money(BigDecimal(100.0), Currency.getInstance("MXN")),
                fromDate = null,
                toDate = null,
                spaceType = null,
                onlyFirstReservation = false,
                redeemCount = 1,
                plans = listOf(),
                contractPlans = listOf()
            ),
            false,
        ) { }
    }
}
