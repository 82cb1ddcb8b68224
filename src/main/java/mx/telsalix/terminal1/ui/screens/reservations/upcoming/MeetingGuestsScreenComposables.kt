/*
 * Holds, as lambdas built once, the fixed list items of the meeting-guests screen: a header with
 * the invite title and a collaborators-and-contacts subtitle, three section titles and a bottom
 * spacer. The section titles differ only in their string resource; each shares 16dp padding, body2
 * type, semi-bold weight and black colour, so a style change must be made in all three.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.theme.black

internal object MeetingGuestsScreenComposables {
    /**
     * Both header strings come from resources, so they follow the device's language.
     */
    internal val inviteHeader: @Composable LazyItemScope.() -> Unit = {
        HeaderNavigation(
            title = stringResource(R.string.invite_people),
            subtitle = stringResource(R.string.select_your_collaborators_contacts)
        )
    }
    /**
     * Title for the section of contacts entered by hand.
     */
    internal val manualContactsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.manually_contacts),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.SemiBold,
            color = black
        )
    }
    internal val collaboratorsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.company_collaborators),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.SemiBold,
            color = black
        )
    }
    /**
     * Same style as the two titles above; only the resource differs.
     */
    internal val deviceContactsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.device_contacts),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.SemiBold,
            color = black
        )
    }
    /**
     * Adds 160dp of vertical space as a list item.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(160.dp))
    }
}
