/*
 * Renders the coupon entry block of the day-pass checkout: a bold heading, a text field bound to
 * the view model's coupon code, and an apply button beside it. Each keystroke is written into the
 * view model's coupon code flow, and this composable collects that flow, so the field always shows
 * what the flow holds and recomposes on each change. Pressing apply asks the view model to
 * validate the code, and no result is read here.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TertiaryButton
import mx.telsalix.terminal1.ui.theme.black

@Composable
fun DayPassCouponButton(viewModel: DayPassCheckoutViewModel) {
    // Collecting as state makes each new flow value trigger recomposition, which is what redraws
    // the field as the user types.
    val state by viewModel.couponCode.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        Text(text = stringResource(id = R.string.alliance_code),
            modifier = Modifier.padding(start = 16.dp),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2)

        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            // The weights split the row's width between field and button, so a 400dp row gives
            // 260dp to the field and 140dp to the button.
            Column(modifier = Modifier.weight(0.65f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                PrimaryTextField(value = state,
                    label = stringResource(id = R.string.enter_the_code),
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                    onValueChange = {
                        viewModel.couponCode.value = it
                    })

            }

            Column(modifier = Modifier.weight(0.35f).padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                TertiaryButton(text = stringResource(id = R.string.apply),
                    onClick = {
                        viewModel.validateCoupon(true)
                    })

            }

        }

    }

}
