/*
 * Shows a coupon entry block inside the plan checkout screen: a bold title, a text field and an
 * apply button. The field both reads and writes `viewModel.couponCode`, so the view model's state
 * is the only copy of the typed text. Pressing the button calls `validateCoupon(true)` and passes
 * no code with it.
 */
package mx.telsalix.terminal1.ui.screens.home.plans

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
import mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel
import mx.telsalix.terminal1.ui.components.PrimaryTextField
import mx.telsalix.terminal1.ui.components.TertiaryButton
import mx.telsalix.terminal1.ui.theme.black

@Composable
fun PlanCouponButton(viewModel: PlanCheckoutViewModel) {

    // Delegating through `collectAsState` subscribes to the flow, and each new value recomposes
    // this function so the field shows it.
    val couponCode: String by viewModel.couponCode.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.alliance_code),
            modifier = Modifier.padding(start = 16.dp),
            color = black,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {

            // The weights split the row's width between the two columns: a 400dp row gives about
            // 260dp to the field and 140dp to the button.
            Column(
                modifier = Modifier.weight(0.65f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The field's value comes only from the state, so without `onValueChange` writing
                // each edit back, typed characters would never appear.
                PrimaryTextField(
                    value = couponCode,
                    label = stringResource(id = R.string.enter_the_code),
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                    onValueChange = { viewModel.couponCode.value = it },
                )
            }
            // The 12dp top padding moves the button down 12dp from the field's top edge.
            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the flag `true` is passed, not the typed text.
                TertiaryButton(
                    text = stringResource(id = R.string.apply),
                    onClick = { viewModel.validateCoupon(true) }
                )
            }

        }
    }
}
