/*
 * Renders one tappable card for a Space, with an optional discount badge that overlaps its
 * top-right corner. The header stacks a tinted app logo under the space's first suitable picture,
 * and the picture loads asynchronously. A white capacity tab sits at the right edge below the
 * header. The body shows the name, then either the company logo or the price lines, then the
 * building, floor and address. The preview feeds SpaceCard a hand-built Space for each
 * ThinBuilding the provider yields.
 */
package mx.telsalix.terminal1.ui.components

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
import androidx.compose.ui.text.style.TextAlign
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
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.White
import mx.telsalix.terminal1.util.ThinBuildingProvider
import mx.telsalix.terminal1.util.displayMonthPrice
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1.util.title
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Floor
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Space
import mx.telsalix.terminal1_connection.model.SpacePictureType
import mx.telsalix.terminal1_connection.model.SpaceType
import mx.telsalix.terminal1_connection.model.ThinBuilding

/**
 * Card with an onClick parameter is marked experimental in Compose Material, which is why the
 * opt-in is needed. Tapping anywhere on the main card calls action, but the coupon badge is a
 * separate Card with no click handler. Leaving coupon null hides the badge and tightens the top
 * spacing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpaceCard(space: Space, coupon: Coupon? = null, action: () -> Unit) {
    val context = LocalContext.current
    // Only Mobile or Universal pictures qualify, and filter keeps list order, so the first
    // matching entry is the one shown. When nothing matches, the header shows only the grey logo.
    val pictures = space.pictures.filter {
        it.type == SpacePictureType.Mobile || it.type == SpacePictureType.Universal
    }

    // TopEnd alignment matters only for the coupon badge, which is the second child and therefore
    // lands over the card's top-right corner.
    Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp),
            contentAlignment = Alignment.TopEnd,
    ) {
        // The top padding reserves room for the badge: with a coupon it is 40dp plus the following
        // 8dp, 48dp in all, and without one it is 8dp plus 8dp, 16dp.
        Card(
            onClick = action,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (coupon == null) 8.dp else 40.dp)
                .padding(8.dp),
            shape = MaterialTheme.shapes.large,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The header has a fixed height of 160dp, so the card's height does not depend on
                // the picture's size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                    .background(GreyLightest),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The logo is drawn first as a backdrop. The AsyncImage declared after it
                    // paints over it once the picture loads, so the logo stays visible while
                    // loading or if nothing gets drawn.
                    Image(
                        painter = painterResource(id = R.drawable.logo),
                        contentDescription = "Terminal 1 Logo",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(40.dp),
                        colorFilter = ColorFilter.tint(GreyLight)
                    )
                    if (pictures.isNotEmpty()) {
                        // Crop scales the picture to fill the full width and 160dp height and
                        // trims whatever overflows. Crossfade fades the picture in over the logo.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(pictures[0].picture)
                                .crossfade(true)
                                .build(),
                            contentDescription = stringResource(id = R.string.Terminal1),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(160.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // End alignment pushes the capacity tab to the card's right edge, directly under
                // the header.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    // Only the top corners are rounded, so the tab looks attached to the body
                    // below it.
                    Row(
                        modifier = Modifier
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 8.dp,
                                    topEnd = 8.dp
                                )
                            )
                            .background(White)
                            .padding(0.dp, 4.dp),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_people_fill),
                            contentDescription = "People Icon",
                            modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                            colorFilter = ColorFilter.tint(GreyDark)
                        )
                        // The people_number string resource is formatted with space.capacity.
                        Text(
                            text = stringResource(id = R.string.people_number, space.capacity),
                            modifier = Modifier.padding(end = 8.dp),
                            color = GreyDark,
                            style = MaterialTheme.typography.button,
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                    ) {
                        // The name's weight of 1f lets the right-hand column take its natural
                        // width first, and the name wraps within whatever width is left.
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = space.name,
                                color = GreyDark,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.body1,
                                modifier = Modifier.weight(1f)
                            )
                            Column(
                                horizontalAlignment = Alignment.End
                            ) {
                                // A space with a company shows that company's logo in place of any
                                // price text. CompanyImage receives the logo through a safe call,
                                // so it can be given null.
                                if (space.company != null) {
                                    CompanyImage(space.company?.logo)
                                } else {
                                    // The coupon is passed to displayPrice. The monthly line
                                    // appears only when displayMonthPrice returns a non-null
                                    // string.
                                    Text(
                                        text = space.displayPrice(
                                            context,
                                            coupon = coupon
                                        ),
                                    )
                                    space.displayMonthPrice(context)?.let { Text(text = it) }
                                }
                            }
                        }
                        // The building and floor names are joined with a bar. For the preview's
                        // floor this gives "<building name> | Piso 1".
                        Text(
                            text = "${space.floor.building.name} | ${space.floor.name}",
                            color = Black,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.body2,
                        )
                        Text(
                            text = space.floor.building.address,
                            color = GreyRegular,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.overline,
                        )
                    }
                }
            }
        }
        // The badge is declared after the main card, so it is drawn on top of it. Its 24dp
        // horizontal padding keeps it inset from the card's right edge.
        if (coupon != null) {
            Card(
                modifier = Modifier.padding(24.dp, 8.dp),
                shape = MaterialTheme.shapes.small
            ) {
                Column(
                    modifier = Modifier
                        .background(Orange)
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = coupon.title(),
                        color = White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.subtitle1,
                    )
                    // The subtitle depends on whether the coupon lists any contract plans: a
                    // non-empty list gives discount_in_plan and an empty one gives only_discount.
                    Text(
                        text = stringResource(if (coupon.contractPlans.isNotEmpty()) R.string.discount_in_plan else R.string.only_discount),
                        color = White,
                        fontWeight = FontWeight.Light,
                        style = MaterialTheme.typography.button,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * One preview is rendered for each ThinBuilding from ThinBuildingProvider. The Space is built from
 * positional arguments with a 300 MXN Money and empty lists. No coupon is passed, so the badge is
 * absent, and the click action does nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSpaceCard(@PreviewParameter(ThinBuildingProvider::class) building: ThinBuilding) {
    Terminal1Theme {
        SpaceCard(
            Space(
                1,
                "Sala",
                "descripción",
                3,
                SpaceType.Office,
                Money(BigDecimal(300), Currency.getInstance("MXN")),
                Floor(1, "Piso 1", building),
                listOf(),
                listOf(),
                null,
                listOf(),
                "",
            )
        ) {}
    }
}
