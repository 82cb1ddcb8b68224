/*
 * Renders a coupon entry row with a text field and an apply button. The field reads from and
 * writes straight into the view model's couponCode, so that state is the single source of the
 * entered text. Pressing apply hands the current code to the view model through validateCoupon.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

@Composable
fun CouponButton(viewModel: ReservationCheckoutViewModel){
    // collectAsState recomposes this row whenever couponCode changes, so the field always shows
    // the latest stored value.
    val coupon by viewModel.couponCode.collectAsState()
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(.65f)
        ){
            PrimaryTextField(
                value = coupon,
                label = stringResource(id = R.string.enter_the_code),
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ){
                // Each keystroke replaces couponCode's value, and the new text returns to the
                // field through the collected state.
                viewModel.couponCode.value = it
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(.35f)
                .padding(top = 12.dp)
        ){
            TertiaryButton(
                text = stringResource(id = R.string.apply)
            ) { viewModel.validateCoupon(true) }
        }
    }
}

@Preview
@Composable
fun PreviewCouponButton(){
    Terminal1Theme {
    }
}
