/*
 * Supplies an 88dp spacer item for the membership detail list and a preview that renders
 * MembershipDetailScreen with a remembered NavController.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

object MembershipDetailScreenComposables {
    /**
     * size sets both the width and the height to 88dp.
     */
    internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(size = 88.dp))
    }

    internal val preview: @Composable () -> Unit = {
        MembershipDetailScreen(rememberNavController())
    }
}
