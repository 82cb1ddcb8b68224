package mx.telsalix.terminal1.ui.screens.invitations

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
import mx.telsalix.terminal1.ui.theme.Black

object GuestsScreenComposables {

    /**
     * Uses invite_people as the header title and select_guess_message as the text below it.
     */
    @Suppress("ktlint")
    internal val header: @Composable LazyItemScope.() -> Unit = {
        HeaderNavigation(
            stringResource(R.string.invite_people),
            stringResource(R.string.select_guess_message)
        )
    }

    /**
     * The three section titles share 16 dp padding on every side, Black, SemiBold and body2. They
     * differ only in their string resource, so a change of style must be made in all three.
     */
    @Suppress("ktlint")
    internal val manualContactsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.manually_contacts),
            modifier = Modifier.padding(16.dp),
            color = Black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2
        )
    }

    @Suppress("ktlint")
    internal val collaboratorsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.company_collaborators),
            modifier = Modifier.padding(16.dp),
            color = Black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2
        )
    }

    @Suppress("ktlint")
    internal val deviceContactsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.device_contacts),
            modifier = Modifier.padding(16.dp),
            color = Black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Adds 160 dp of blank height after the last row, so the final rows can scroll that far up.
     */
    @Suppress("ktlint")
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(160.dp))
    }

    /**
     * The preview opts in to the experimental foundation API for its call to GuestsScreen.
     */
    @Suppress("ktlint")
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    internal val preview: @Composable () -> Unit = {
        GuestsScreen(navController = rememberNavController())
    }
}
