/*
 * Renders a day-pass price breakdown. When the pass has an amount, it shows a detail header, the
 * holder's pass price, a row for any invited extra passes, an optional coupon discount and a
 * divider. It then always shows a single-payment row with the total and a tax note. The total
 * comes from the pass when it has an amount, otherwise from the building.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import kotlin.collections.emptyList

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.screens.home.spaces.IVAText
import mx.telsalix.terminal1.ui.screens.home.spaces.PriceText
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.util.displayDiscountPrice
import mx.telsalix.terminal1.util.displayOnlyPrice
import mx.telsalix.terminal1.util.displayPrice
import mx.telsalix.terminal1.util.displaySinglePassPrice
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.DayPass
import mx.telsalix.terminal1_connection.model.DayPassInvitation

@Composable
fun DayPassPriceDetailCell(pass: DayPass?, list: List<DayPassInvitation> = emptyList(), building: Building?) {

    // The total uses the pass's own price when it has an amount, else the building's price; with
    // no amount and a null building it stays null.
    val price = if(pass?.amount != null){
        pass?.displayPrice()
    }else{
        building?.displayOnlyPrice()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(
                top = 16.dp,
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A non-null amount also proves pass is non-null, so the block below can use pass without
        // safe calls.
        if(pass?.amount != null){
            Text(stringResource(id = R.string.payment_detail), color = black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2)

            // list.size + 1 counts the holder plus each invitation, so two invitations give 3
            // passes; the true flag is passed only in this row.
            PriceText(stringResource(id = R.string.your_pass), pass.displaySinglePassPrice(list.size + 1, true))
            if(list.isNotEmpty()){

                // One invitation picks the singular string and two or more the plural; the count
                // is the format argument.
                PriceText(stringResource(if (list.size == 1) R.string.extra_pass else R.string.extra_passes, list.size.toString()), pass.displaySinglePassPrice(list.size + 1))
            }
            // The discount row is shown only when a coupon amount is set.
            if(pass.couponAmount != null){

                PriceText(stringResource(id = R.string.daypass_discount), pass.displayDiscountPrice())
            }

            Divider(modifier = Modifier.padding(bottom = 8.dp))
        }

        Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(stringResource(id = R.string.single_payment), modifier = Modifier.weight(1f), color = black, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body2)
            // With no price, a single space is shown instead.
            Text( price ?: AnnotatedString(" ") )
        }

        IVAText()

    }

}
