package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

object ComposableSingletonsMembershipDetailScreenKt {
    /**
     * Lazy list item content: an empty 88.dp square spacer.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(size = 88.dp))
    }

    /**
     * Renders MembershipDetailScreen with its own remembered nav controller.
     */
    internal val lambda_2: @Composable () -> Unit = {
        MembershipDetailScreen(rememberNavController())
    }
}
