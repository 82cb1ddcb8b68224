/*
 * Renders one booking row: a rounded thumbnail beside a column of text naming the building, floor
 * and capacity, the space, its date line and, for spaces with no company, a price. The date line
 * and price are built first from the space type, the optional contract plan and the optional
 * coupon, then placed into the Row. A plan gives its name and a monthly price raised by the plan's
 * percentage. Without a plan, the space total is shown per day or per hour, discounted when a
 * coupon applies.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.math.BigDecimal
import java.math.RoundingMode
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyLight
import mx.telsalix.terminal1.ui.theme.greyLightest
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.display
import mx.telsalix.terminal1.util.getTotal
import mx.telsalix.terminal1.util.invitationFormat
import mx.telsalix.terminal1.util.minimumFormattedAmount
import mx.telsalix.terminal1_connection.model.ContractPlan
import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Reservation
import mx.telsalix.terminal1_connection.model.SpaceDetail
import mx.telsalix.terminal1_connection.model.SpacePictureType
import mx.telsalix.terminal1_connection.model.SpaceType

/**
 * Context is used for plain resource strings built outside composable calls; stringResource covers
 * the rest.
 */
@Composable
fun BookingSpaceCell(
    context: Context,
    space: SpaceDetail,
    reservation: Reservation,
    contractPlan: ContractPlan?,
    currentCoupon: Coupon?
) {
    // Keep only pictures meant for mobile
    val pictures = space.pictures.filter {
        // Universal pictures are kept as well, but only the first kept picture is ever shown.
        it.type == SpacePictureType.Mobile
                || it.type == SpacePictureType.Universal
    }
    // Label placed before the start date.
    val fromDate = context.resources.getString(R.string.from_date)
    // Label placed between the start and end dates.
    val toHour = context.resources.getString(R.string.to_hour)
    // An office with a plan shows the plan name instead of dates. An office without one formats
    // fromDate and toDate with bookingFormat. Every other type formats start and end with
    // invitationFormat.
    val date = when (space.type) {
        SpaceType.Office -> {
            contractPlan?.let { "Plan: ${it.name}" }
                ?: run {
                    "$fromDate ${reservation.fromDate?.let { it.bookingFormat() }} $toHour ${
                        reservation.toDate?.let {
                            it.bookingFormat()
                        }
                    }"
                }
        }
        else -> {
            "$fromDate ${reservation.start?.let { it.invitationFormat() }} $toHour ${reservation.end?.let { it.invitationFormat() }}"
        }
    }
    // Larger bold style used for the "$" sign.
    val nonstandardFontSize = 16.sp
    val nonstandardStyle = SpanStyle(
        color = black,
        fontSize = nonstandardFontSize,
        fontWeight = FontWeight.Bold
    )

    // Smaller bold style used for the IVA and per-day or per-hour suffixes.
    val normalFontSize = 11.sp
    val normalWeight = SpanStyle(
        color = black,
        fontSize = normalFontSize,
        fontWeight = FontWeight.Bold
    )

    // Struck-through light style for the full price shown before a coupon price.
    val lightStyle = SpanStyle(
        color = black,
        fontSize = normalFontSize,
        fontWeight = FontWeight.Light,
        textDecoration = TextDecoration.LineThrough
    )



    // Plan branch: the interval price matching the plan's interval is raised by
    // percentageIncrease/100. For example, 1000 at 10 gives 1000*10/100 = 100, so the price is
    // 1100. If no interval matches, the amount is an empty string with no suffix.
    val amount: AnnotatedString = contractPlan?.let {
        val ivaString = context.resources.getString(R.string.monthly_iva)
        // Interval price raised by the plan's percentage increase
        val price = space.intervalPrices.firstOrNull { it.interval == contractPlan.interval }
            ?.price?.amount?.multiply(contractPlan.percentageIncrease)?.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
            ?.let { perc -> perc.add(space.intervalPrices.firstOrNull { it.interval == contractPlan.interval }
                ?.price?.amount) }
            ?.let {
                // Results of zero or less become 0. The currency comes from space.price, not from
                // the interval price.
                Money(
                    it.takeIf { numb -> numb > BigDecimal.ZERO } ?: BigDecimal(0),
                    space.price.currencyCode
                )
            }
        // Shown as "$", the displayed money, then the monthly IVA label.
        price?.let {
            AnnotatedString("$", nonstandardStyle) + it.display() + AnnotatedString(" $ivaString", normalWeight)
        } ?: AnnotatedString("")
    } ?: run {
        // With a coupon, the struck-through full price precedes the discounted total
        (AnnotatedString("$", nonstandardStyle) + space.getTotal().display() to
                AnnotatedString("", lightStyle)).let { (amount, discounted) ->
            val dx = currentCoupon?.let { coupon ->
                AnnotatedString(
                    "$" + space.getTotal().minimumFormattedAmount(),
                    lightStyle
                )
            } ?: run {
                // With no coupon, the prefix is an empty struck-through string, so only the full
                // total shows.
                discounted
            }
            // A coupon percent is used before a fixed coupon amount. For example, a total of 500
            // at 20 percent gives 500 - 100 = 400. A fixed amount of 600 gives -100, which becomes
            // 0. A coupon with neither falls back to the full amount. The per-day or per-hour
            // suffix is then added after either result.
            return@let dx + (currentCoupon?.let { coupon ->
                (coupon.percent?.let { perc ->
                    space.getTotal().let { t ->
                        Money(
                            t.amount.subtract(
                                t.amount
                                    .multiply(perc)
                                    .divide(
                                        BigDecimal(100),
                                        RoundingMode.HALF_EVEN
                                    )
                            ).takeIf { numb -> numb > BigDecimal.ZERO } ?: BigDecimal(0),
                            t.currencyCode
                        )
                    }
                } ?: coupon.amount?.let { amount ->
                    space.getTotal().let { t ->
                        Money(
                            t.amount.subtract(amount.amount).takeIf { numb -> numb > BigDecimal.ZERO }
                                ?: BigDecimal(0),
                            t.currencyCode
                        )
                    }
                })?.let { total -> AnnotatedString("$", nonstandardStyle) + total.display() }
            } ?: amount)
        } + AnnotatedString(
            stringResource(
                if (space.type == SpaceType.Office)
                    R.string.per_day else R.string.per_hour
            ), normalWeight
        )
    }

    // Row holding the 120dp thumbnail on the left and the text column on the right, aligned on
    // their vertical centres.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the logo and the photo sit in this Box, clipped to the same rounded square.
        Box(
            Modifier
                .size(120.dp)
                .clip(shape = RoundedCornerShape(16.dp))
                .background(greyLightest)
        ) {
            // The tinted logo is drawn first, so it fills the square when there is no picture and
            // stays behind the photo until it paints.
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "Terminal 1 Logo",
                modifier = Modifier
                    .size(120.dp)
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(greyLight)
            )
            // The photo is drawn over the logo, cropped to fill the 120dp height.
            if (pictures.isNotEmpty()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(pictures[0].picture)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(R.string.Terminal1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .clip(shape = RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Text column, padded apart from the thumbnail.
        Column(
            Modifier.padding(
                horizontal = 8.dp
            )
        ) {
            // The building name is read through space.floor.building.
            Text(
                text = "${space.floor.building.name}",
                color = black,
                style = MaterialTheme.typography.body2
            )
            // The floor name and capacity fill the two arguments of the format resource.
            Text(
                text = stringResource(
                    R.string.building_name_capacity,
                    space.floor.name,
                    space.capacity
                ),
                color = black,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = space.name,
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1,
            )
            // Date line built above, or the plan name for a planned office.
            Text(
                text = date,
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.overline
            )
            // The price line is left out whenever the space has a company.
            if (space.company == null) {
                Text(
                    text = amount,
                    color = greyDark,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
