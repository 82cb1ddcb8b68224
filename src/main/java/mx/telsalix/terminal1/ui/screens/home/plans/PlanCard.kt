/*
 * Renders one membership plan as a fixed-height card: a header row with an icon, the plan's name,
 * its formatted price and a tax note, followed by a benefits heading and three benefit rows. Only
 * the plan's name, price, building-access flag and points come from the Plan; every other label
 * and icon is a fixed resource, so all cards share the same layout.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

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
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1_connection.model.Plan

@Composable
fun PlanCard(plan: Plan) {
    // The context is read once per composition and is only needed by the displayPrice extension
    // below.
    val context = LocalContext.current
    // Padding comes after height, so the 24dp margin sits inside the 440dp slot. The visible card
    // is therefore 392dp tall with a 24dp gap on every side.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(440.dp)
            .padding(24.dp),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = BoneLight,
        elevation = 0.dp
    ) {
        // This adds another 16dp inset, so the content starts 40dp from the slot's edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.ic_plan_detail),
                    contentDescription = "Benefit icon",
                    Modifier.padding(end = 16.dp)
                )
                // The name, price and tax note stack to the right of the icon and are centred
                // vertically against it.
                Column {
                    Text(
                        plan.name,
                        style = MaterialTheme.typography.h4,
                        fontWeight = FontWeight.Bold,
                        color = Black
                    )
                    Text(plan.displayPrice(context))
                    Text(
                        stringResource(R.string.iva_included),
                        style = MaterialTheme.typography.caption,
                        color = GreyRegular
                    )
                }
            }
            Text(
                text = stringResource(R.string.membership_benefits),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp),
                style = MaterialTheme.typography.subtitle1,
                color = Black,
                fontWeight = FontWeight.SemiBold
            )
            // The allBuildings flag picks between two fixed strings: true shows the all-locations
            // text, false shows the single-location text.
            BenefitCell(
                drawable = R.drawable.ic_space,
                text = stringResource(id = if (plan.allBuildings) R.string.entrance_all_locations else R.string.entrance_one_location)
            )
            // plan.points is passed as the format argument of credits_amount, so a plan with 500
            // points renders that number inside the localized sentence.
            BenefitCell(
                drawable = R.drawable.ic_money,
                text = stringResource(R.string.credits_amount, plan.points)
            )
            // This benefit does not depend on the plan, so every card shows it.
            BenefitCell(
                drawable = R.drawable.ic_discount,
                text = stringResource(R.string.preferential_price)
            )
            // This leaves fixed empty space below the last benefit inside the card's constant
            // height.
            Spacer(Modifier.height(88.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewPlanCard() {
    Terminal1Theme {
    }
}
