/*
 * Renders a fixed-size card that shows a day-pass price for a Building above a static list of
 * membership benefits. The header row pairs an icon with a title, the building's price and a tax
 * note. A heading and seven BenefitCell rows follow, ending in a spacer. Only the price line reads
 * from the passed building, so every day pass shows the same benefits.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.screens.home.plans.BenefitCell
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1_connection.model.Building

@Composable
fun DayPassCard(
    dayPass: Building
) {
    // Read once per composition so it can be handed to displayPrice, which formats the price with
    // this Context.
    val context = LocalContext.current
    // Padding comes after the fixed height, so it shrinks the drawn card inside that box. With
    // 440dp and 24dp on each side, the visible card is 392dp tall and 48dp narrower than the
    // screen.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(440.dp)
            .padding(24.dp),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = BoneLight,
        elevation = 0.dp
    ) {
        // Another 16dp of inner padding leaves 360dp of height for the content. Because the card
        // height is fixed, longer content does not make the card grow.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
        ) {

            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_plan_detail),
                    contentDescription = "Benefit icon",
                    modifier = Modifier.padding(end = 16.dp)
                )

                Column {
                    Text(text = stringResource(id = R.string.daypass), color = Black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h4)
                    // This is the only text that depends on dayPass.
                    Text(text = dayPass.displayPrice(context))
                    Text(text = stringResource(R.string.iva_included), color = GreyRegular, style = MaterialTheme.typography.caption)
                }
            }

            Text(
                text = stringResource(R.string.membership_benefits),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = Black,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle1
            )

            // These seven benefits are hard-coded, and the same ones appear whatever building is
            // passed.
            BenefitCell(drawable = R.drawable.ic_space, text = stringResource(id = R.string.entrance_one_location))
            BenefitCell(drawable = R.drawable.ic_people, text = stringResource(id = R.string.access_common_areas))
            BenefitCell(drawable = R.drawable.ic_wifi, text = stringResource(id = R.string.high_speed_internet))
            BenefitCell(drawable = R.drawable.ic_printer, text = stringResource(id = R.string.printing))
            BenefitCell(drawable = R.drawable.ic_coffee_station, text = stringResource(id = R.string.coffee_station))
            BenefitCell(drawable = R.drawable.ic_security, text = stringResource(id = R.string.security))
            BenefitCell(drawable = R.drawable.ic_cleaning, text = stringResource(id = R.string.cleaning))
            // This trailing 88dp blank counts toward the card's fixed 360dp content height.
            Spacer(modifier = Modifier.height(88.dp))
        }
    }
}

@Preview
@Composable
fun PreviewPlanCard() {
    Terminal1Theme {
    }
}
