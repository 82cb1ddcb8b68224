/*
 * Renders a compact, full-width summary row for one plan: a fixed-size icon on the left and,
 * beside it, a column of four text lines showing the plan name, its points, its price and a tax
 * note. The price line needs an Android Context, which the card reads from the composition. A
 * preview wraps the card in the app theme with a sample plan.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.util.displayAttributedPrice
import java.math.BigDecimal
import java.util.Currency
import mx.telsalix.terminal1_connection.model.Money
import mx.telsalix.terminal1_connection.model.Plan
import mx.telsalix.terminal1_connection.model.PlanInterval
import mx.telsalix.terminal1_connection.model.PlanIntervalType

@Composable
fun PlanSmallCard(plan: Plan) {
    // Read once at composable scope because displayAttributedPrice takes a plain Context argument,
    // not a composable one.
    val context: Context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The 100dp icon plus its 8dp end padding take a fixed width, and the text column gets the
        // rest of the row.
        Image(
            painter = painterResource(id = R.drawable.ic_plan_detail),
            contentDescription = "Benefit icon",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(100.dp)
        )
        Column() {
            Text(
                text = plan.name,
                color = black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            // plan.points fills the format argument of credits_person_amount.
            Text(
                text = stringResource(id = R.string.credits_person_amount, plan.points),
                color = black,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body2
            )
            // The formatting of this line comes entirely from displayAttributedPrice.
            Text(
                text = plan.displayAttributedPrice(context),
                color = black,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle1
            )
            // Shown for every plan, whatever plan.taxes holds.
            Text(
                text = stringResource(id = R.string.iva_included),
                color = greyRegular,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PlanSmallCardPreview() {
    Terminal1Theme {
        // Sample data: a monthly plan priced at 10 MXN with 130 points and an empty taxes list.
        PlanSmallCard(plan = Plan(id = 1, name = "Gold", interval = PlanInterval(1, PlanIntervalType.Month), intervalCount = 1, price = Money(BigDecimal(10), Currency.getInstance("MXN")), points = 130, allBuildings = false, taxes = listOf()))
    }
}
