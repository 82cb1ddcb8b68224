/*
 * Holds the fixed items of the phone-contacts screen as lambdas built once, plus a preview that
 * renders the screen with a remembered navigation controller. It matches the meeting-guests set
 * without the collaborators title, and its header subtitle uses the contacts-with-email string
 * instead.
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
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.components.HeaderNavigation
import mx.telsalix.terminal1.ui.theme.black

internal object PhoneContactsScreenComposables {
    internal val inviteHeader: @Composable LazyItemScope.() -> Unit = {
        HeaderNavigation(
            title = stringResource(R.string.invite_people),
            subtitle = stringResource(R.string.contacts_with_email)
        )
    }
    /**
     * Both section titles here share 16dp padding, body2, semi-bold and black, and differ only in
     * their resource.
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
     * Adds 160dp of vertical space, the same as the meeting-guests bottom spacer.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(160.dp))
    }
    /**
     * The preview's navigation controller is remembered inside its own composition, so the preview
     * needs nothing from outside.
     */
    internal val preview: @Composable () -> Unit = { PhoneContactsScreen(rememberNavController()) }
}
