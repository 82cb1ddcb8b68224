/*
 * Shows a card where the user can choose to pay a reservation with credits and pick which credit
 * to use. The caller owns all state: `isPointsSelected` and `currentCredit` come in, and
 * `actionPoints` and `action` report taps back, so the card only shows what the caller passes on
 * the next recomposition. With exactly one credit, the header shows that credit's balance, and
 * turning the switch on also selects the credit. With several credits, a row with a checkbox
 * appears for each one, but only while the switch is on.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.boneDark
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.greyDark
import mx.telsalix.terminal1.ui.theme.greyRegular
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1_connection.model.CreditsInterface
import mx.telsalix.terminal1_connection.model.AvailablePoints
import mx.telsalix.terminal1_connection.model.AvailableType

/**
 * An empty `credits` list is handled: the header falls back to the generic prompt, the switch only
 * calls `actionPoints`, and no rows are drawn.
 */
@Composable
fun CreditsCard(
    credits: List<CreditsInterface>,
    currentCredit: CreditsInterface? = null,
    isPointsSelected: Boolean,
    actionPoints: ((Boolean) -> Unit),
    action: (CreditsInterface) -> Unit
) {
    // A single credit with 100 available gives the capitalized credits label followed by ": 100".
    // Zero credits, or two or more, give the generic prompt instead.
    val firstText = if (credits.size == 1)
        stringResource(R.string.credits_capitalize) + ": " + credits[0].availableCredits
    else
        stringResource(R.string.use_credits)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 24.dp
            ),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = boneLight,
        border = BorderStroke(1.dp, boneDark),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = firstText,
                    modifier = Modifier.weight(1f),
                    color = black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                )
                // The switch keeps no state of its own. It stays where `isPointsSelected` puts it
                // until the caller feeds back the new value. Turning it off calls only
                // `actionPoints`, so an earlier chosen credit stays in `currentCredit` unless the
                // caller clears it.
                Switch(
                    checked = isPointsSelected,
                    onCheckedChange = {
                        actionPoints(it)
                        // With a single credit there is no list to pick from, so select it directly
                        if (credits.size == 1 && it) action(credits[0])
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = orange,
                        checkedTrackColor = orange,
                        uncheckedThumbColor = greyRegular,
                        uncheckedTrackColor = greyRegular
                    )
                )
            }
            Text(
                text = stringResource(R.string.use_credits_for_reservation),
                color = greyDark,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.caption
            )
            // The single-credit case is skipped here because the switch already selected that
            // credit. Hiding the list when the switch is off keeps the user from picking a credit
            // while credits are not in use.
            if (isPointsSelected && credits.size > 1) {
                for (creditItem in credits) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column {
                            Text(
                                text = creditItem.name,
                                color = greyDark,
                                fontWeight = FontWeight.Normal,
                                style = MaterialTheme.typography.body2
                            )
                            // The amount goes through a formatted string resource, so each locale
                            // can place the number inside its own wording.
                            Text(
                                text = stringResource(
                                    id = R.string.credits_amount,
                                    creditItem.availableCredits
                                ),
                                color = greyDark,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.body2
                            )
                        }
                        // A box shows checked only when its item equals `currentCredit`. Tapping
                        // always calls `action` with this item, even if it is already checked, so
                        // whether the box can be unchecked depends on what the caller does with
                        // that item.
                        Checkbox(
                            checked = currentCredit == creditItem,
                            onCheckedChange = { action(creditItem) },
                            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                            colors = CheckboxDefaults.colors(checkedColor = boneDark)
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewCreditsCard() {
    Terminal1Theme {
        // One credit with the switch off and no-op callbacks, so the preview shows the
        // single-credit header and no list.
        CreditsCard(listOf(AvailablePoints(1, 100, "morning", AvailableType.AvailablePoints)), null, false, {}, {})
    }
}
