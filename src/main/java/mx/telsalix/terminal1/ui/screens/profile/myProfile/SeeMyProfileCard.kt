/*
 * Renders a flat bordered card with an icon, a bold heading, a light message and a labelled switch
 * for making the profile public. The card holds no state of its own: the switch position comes
 * from `isPublic`, and a tap only reports the requested new value through `action`. The caller
 * owns the real value and must recompose the card with it. The preview shows the card switched
 * off, with a callback that does nothing.
 */
package mx.telsalix.terminal1.ui.screens.profile.myProfile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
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
import mx.telsalix.terminal1.ui.theme.Black
import mx.telsalix.terminal1.ui.theme.BoneDark
import mx.telsalix.terminal1.ui.theme.BoneLight
import mx.telsalix.terminal1.ui.theme.GreyRegular
import mx.telsalix.terminal1.ui.theme.Orange
import mx.telsalix.terminal1.ui.theme.Terminal1Theme

/**
 * The switch is bound only to `isPublic`, so a tap does not move it until the caller passes the
 * changed value back in; if `action` ignores the call, the switch stays where it was.
 */
@Composable
fun SeeMyProfileCard(isPublic: Boolean,
                     action: (promotionsActive: Boolean) -> Unit) {
    // An elevation of 0 dp removes the card's shadow, so the 1 dp `BoneDark` border alone marks
    // its edge against the screen.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        backgroundColor = BoneLight,
        border = BorderStroke(1.dp, BoneDark),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Vertical centring keeps the icon level with the middle of the text column beside it,
            // however many lines the message wraps to.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(16.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_search),
                    contentDescription = "Search image",
                    modifier = Modifier.padding(end = 16.dp)
                )
                Column {
                    Text(
                        text = stringResource(id = R.string.generate_contacts),
                        style = MaterialTheme.typography.body2,
                        fontWeight = FontWeight.Bold,
                        color = Black
                    )
                    Text(
                        text = stringResource(id = R.string.generate_contacts_message),
                        style = MaterialTheme.typography.caption,
                        fontWeight = FontWeight.Light,
                        color = Black
                    )

                    // Full width plus `SpaceBetween` pins the label to the left and the switch to
                    // the right edge of the text column.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.public_profile),
                            style = MaterialTheme.typography.body2,
                            fontWeight = FontWeight.Bold,
                            color = Black
                        )
                        // The Boolean that Compose hands to `onCheckedChange` is ignored and
                        // `!isPublic` is sent instead; for example, with `isPublic` false a tap
                        // calls `action(true)`. Thumb and track share one colour per state: orange
                        // when checked, grey when not.
                        Switch(
                            checked = isPublic, onCheckedChange = {
                                action(!isPublic)
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Orange,
                                checkedTrackColor = Orange,
                                uncheckedThumbColor = GreyRegular,
                                uncheckedTrackColor = GreyRegular,
                            )
                        )
                    }
                }
            }

        }
    }
}

/**
 * The preview shows the unchecked state, and its empty callback means taps in the preview never
 * change the switch.
 */
@Preview
@Composable
fun SeeMyProfileCardPreview() {
    Terminal1Theme {
        SeeMyProfileCard(false) {

        }
    }
}
