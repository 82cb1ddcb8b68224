/*
 * Renders a compact day pass summary row: a fixed icon beside a column with a title, the entry
 * date, a price and a tax note. All three inputs are nullable. A missing value leaves its text
 * blank instead of removing the line. The price is resolved once, before layout, and only the
 * price line reads it.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.util.bookingFormat
import mx.telsalix.terminal1.util.displayOnlyPrice
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.DayPass

@Composable
fun DayPassSmallCard(
    pass: DayPass?,
    building: Building?,
    date: LocalDate?
) {
    // Use the pass's own price when it has an amount, otherwise the building's day pass price
    val price = if (pass?.amount != null) {
        // This branch runs only when the pass exists and has an amount. A null pass makes
        // pass?.amount null, so the building branch is used. If both are null, price ends up null.
        pass?.displayPrice()
    } else {
        building?.displayOnlyPrice()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is fixed at 100dp with an 8dp gap on its end only, so the text column starts
        // right after it.
        Image(
            painter = painterResource(id = R.drawable.ic_plan_detail),
            contentDescription = "Benefit icon",
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .size(100.dp)
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.daypass),
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )

            Text(
                text = stringResource(R.string.enter_date, date?.bookingFormat().orEmpty()),
                color = black,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body2
            )

            // The label and price are joined with a space. A null price leaves the label followed
            // by a trailing space.
            Text(
                text = stringResource(
                    R.string.price
                ) + " ${price ?: ""}",
                color = black,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body2
            )

            // No font weight is set, so the caption style's own weight applies, shown in grey.
            Text(
                text = stringResource(id = R.string.iva_included),
                color = greyRegular,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
