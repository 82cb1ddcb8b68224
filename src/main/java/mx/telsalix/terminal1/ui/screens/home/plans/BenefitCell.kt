package mx.telsalix.terminal1.ui.screens.home.plans

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.GreyDark
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * extraPadding is taken as a plain Int and read as dp above the cell; the default of 4 spaces
 * stacked cells 4dp apart.
 */
@Composable
fun BenefitCell(
    @DrawableRes drawable: Int,
    text: String,
    extraPadding: Int = 4
) {
    // Top alignment keeps the icon level with the first line when a long title wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = extraPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before size, so the 16dp end gap sits outside the 24dp icon and separates
        // it from the text without shrinking the icon.
        Image(
            painter = painterResource(id = drawable),
            contentDescription = "Benefit icon",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp))
        // The explicit weight overrides whatever weight body1 carries.
        Text(
            text = text,
            color = GreyDark,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Preview
@Composable
fun PreviewBenefitCell() {
    Terminal1Theme {
        Column {
            BenefitCell(drawable = R.drawable.ic_shield, text = "Cashback 2%")
            BenefitCell(drawable = R.drawable.ic_shield, text = "Airports expenses coverage")
        }
    }
}
