/*
 * Defines once, as object fields, the fixed pieces of the add-guests screen: a
 * company-collaborators section title, a trailing spacer and a preview that renders the screen
 * with a navigation controller remembered in the composition.
 */
package mx.telsalix.terminal1.ui.screens.reservations.upcoming

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import mx.telsalix.terminal1.ui.theme.black

internal object AddGuestsScreenComposables {
    /**
     * Set in subtitle1, semi-bold and black with 16dp padding on every side; the section titles of
     * the meeting-guests and phone-contacts screens use body2 instead.
     */
    internal val collaboratorsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.company_collaborators),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.SemiBold,
            color = black
        )
    }
    /**
     * size sets both width and height, so this item adds 88dp of height.
     */
    internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(88.dp))
    }
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    internal val preview: @Composable () -> Unit = { AddGuestsScreen(rememberNavController()) }
}
