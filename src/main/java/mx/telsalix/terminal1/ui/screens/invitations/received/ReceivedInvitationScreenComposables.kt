/*
 * Supplies composable lambdas for the received-invitations screen: a pull-to-refresh indicator,
 * and item content for a lazy list made of an 8dp top spacer, one card per invitation, a progress
 * spinner and an 80dp bottom spacer. The item lambdas take LazyItemScope as receiver, so they can
 * only be invoked while a lazy list item is being built. A preview lambda renders the whole
 * screen.
 */
package mx.telsalix.terminal1.ui.screens.invitations.received

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import androidx.navigation.compose.rememberNavController

import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1_connection.model.ReceivedInvitation

object ReceivedInvitationScreenComposables {
    // Pull-to-refresh indicator drawn in the theme's orange
    internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, contentColor = orange)
    }

    internal val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * A null invitation renders nothing, so a null entry in the list still takes an item slot but
     * shows no card.
     */
    internal val invitationCard: @Composable LazyItemScope.(ReceivedInvitation?) -> Unit = { invitation ->
        if (invitation != null) {
            ReceivedCard(invitation)
        }
    }

    /**
     * Spinner with default size and color, drawn as its own lazy item.
     */
    internal val loadingIndicator: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator()
    }

    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }

    internal val preview: @Composable () -> Unit = {
        rememberNavController()
        ReceivedInvitationScreen()
    }
}
