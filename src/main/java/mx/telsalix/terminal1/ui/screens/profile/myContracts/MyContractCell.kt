/*
 * Draws one tappable row summarising an AvailableReservation, used as a contract entry on the
 * profile screen. An outer column holds a horizontal row and a divider beneath it. The row shows a
 * leading icon, a text column with the contract name, group size, renewal date and available
 * credits, and a trailing arrow. Tapping anywhere in the cell calls the caller's action.
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1.util.getContractName
import mx.telsalix.terminal1.util.getRenewalDate
import mx.telsalix.terminal1_connection.model.AvailableReservation

@Composable
fun MyContractCell(contract: AvailableReservation, action: () -> Unit){
    // The click handler sits on the outer column, so the divider area also triggers action. The
    // lambda takes no arguments, so the caller must capture which contract was tapped.
    Column(
        modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = action),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding is applied before size, so the 48dp image gets 16dp on each side and takes
            // 80dp of row width.
            Image(painter = painterResource(R.drawable.ic_contract_circle),
                contentDescription = "Contract icon",
                modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(48.dp)
            )
            // This is the only weighted child in the row, so it takes all the width the image and
            // arrow leave. The 2f value only matters relative to other weighted siblings, and
            // there are none.
            Column(
                modifier = Modifier
                        .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = contract.getContractName(),
                    color = black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1
                )
                // The label and the count are joined with a single space. For a label L and a
                // groupSize of 3, the line reads "L 3".
                Text(text = stringResource(id = R.string.users) + " " + contract.groupSize,
                    color = greyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
                Text(text = stringResource(id = R.string.renewal_for) + ": " + contract.getRenewalDate(),
                    color = greyDark,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
                // Credits are shown in orange and semi-bold so they stand out from the grey lines
                // above.
                Text(text = stringResource(id = R.string.available_credits) + ": " + contract.availablePoints.toString(),
                    color = orange,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.button
                )
            }
            // The 8dp start padding keeps the arrow clear of the text column. The 16dp end padding
            // matches the icon's outer inset.
            Icon(painter = painterResource(R.drawable.ic_next),
                contentDescription = "Next icon",
                modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp),
            )
        }
        // The 16dp horizontal inset matches the icon's outer padding, so the separator does not
        // touch the screen edges.
        Divider(modifier = Modifier
                .padding(horizontal = 16.dp))
    }
}

@Preview
@Composable
fun MyContractCellPreview(){
}
