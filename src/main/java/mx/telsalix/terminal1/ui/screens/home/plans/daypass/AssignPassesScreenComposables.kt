/*
 * Collects the fixed items of the assign passes screen: a header, two section titles and a bottom
 * spacer, along with a preview. Each item is a LazyItemScope lambda that can be passed directly to
 * a lazy list's item call. The screen's list then builds only its changing rows.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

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

object AssignPassesScreenComposables {
    /**
     * Uses add_pass_title as the title and add_pass_subtitle as the text below it, both drawn by
     * the shared HeaderNavigation.
     */
    internal val header: @Composable LazyItemScope.() -> Unit = {
        HeaderNavigation(
            stringResource(R.string.add_pass_title),
            stringResource(R.string.add_pass_subtitle)
        )
    }
    /**
     * manualContactsTitle and companyCollaboratorsTitle differ only in the string resource; both are fixed headings with 16 dp
     * padding on every side.
     */
    internal val manualContactsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.manually_contacts),
            modifier = Modifier.padding(16.dp),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2
        )
    }
    internal val companyCollaboratorsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.company_collaborators),
            modifier = Modifier.padding(16.dp),
            color = black,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body2
        )
    }
    /**
     * Adds 160 dp of blank height after the last row, so the list can scroll its final rows that
     * far up the screen.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(160.dp),
        )
    }
    /**
     * A preview built with a new navigation controller, so any navigation it triggers has no
     * earlier screen to return to.
     */
    internal val preview: @Composable () -> Unit = {
        AssignPassesScreen(rememberNavController())
    }
}
