/*
 * Builds, once each, the fixed composable lambdas that the notifications list and card draw from:
 * an orange pull-to-refresh indicator, an 8dp top spacer, a loading row and two previews. Each is
 * made with composableLambdaInstance, untracked and under its own key, then cast to the plain
 * FunctionN type the runtime calls, whose parameters are the block's own followed by the Composer
 * and an Int of change flags. @JvmField exposes every lambda as a static field, and each internal
 * getter hands back that same instance. None of the blocks capture a variable, so one instance
 * serves every composition.
 */
package mx.telsalix.terminal1.ui.screens.profile.notifications

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import java.time.OffsetDateTime
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.ui.theme.orange
import mx.telsalix.terminal1_connection.model.Notification
import mx.telsalix.terminal1_connection.model.NotificationStatus
import mx.telsalix.terminal1_connection.model.NotificationType

/**
 * Shared, non-capturing composable lambdas used by the notification screens and their previews.
 */
object NotificationsComposables {

    /**
     * Groups the screen's lambdas, which this object initialises together on first access.
     */
    object NotificationsScreenKt {
        // Pull-to-refresh indicator drawn in the theme's orange
        @JvmField
        val refreshIndicator: Function4<SwipeRefreshState, Dp, Composer, Int, Unit> = composableLambdaInstance(
            key = 1875229665,
            tracked = false,
            block = @Composable { indicatorState: SwipeRefreshState, trigger: Dp ->
                SwipeRefreshIndicator(
                    state = indicatorState, refreshTriggerDistance = trigger, contentColor = orange
                )
                // The block yields Unit explicitly so its result matches the Unit that the cast
                // FunctionN type returns.
                Unit
            }
        ) as Function4<SwipeRefreshState, Dp, Composer, Int, Unit>

        /**
         * List item that only adds 8dp of vertical space.
         */
        @JvmField
        val topSpacer: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            key = 112211999,
            tracked = false,
            block = @Composable { _: LazyItemScope ->
                Spacer(modifier = Modifier.height(8.dp))
                Unit
            }
        ) as Function3<LazyItemScope, Composer, Int, Unit>

        /**
         * List item that shows an indeterminate spinner and leaves the item scope unused.
         */
        @JvmField
        val loadingIndicator: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
            key = -739678410,
            tracked = false,
            block = @Composable { _: LazyItemScope ->
                CircularProgressIndicator()
                Unit
            }
        ) as Function3<LazyItemScope, Composer, Int, Unit>

        /**
         * Opts in to the experimental foundation API around the screen preview; its block takes no
         * parameters, hence a Function2 of just Composer and Int.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @JvmField
        val preview: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = -1517503022,
            tracked = false,
            block = @Composable {
                NotificationsScreen(rememberNavController())
                Unit
            }
        ) as Function2<Composer, Int, Unit>

        /**
         * Each getter returns the field itself, so callers through the getter and through the
         * field share one instance.
         */
        internal fun getRefreshIndicator(): Function4<SwipeRefreshState, Dp, Composer, Int, Unit> = refreshIndicator

        internal fun getTopSpacer(): Function3<LazyItemScope, Composer, Int, Unit> = topSpacer

        internal fun getLoadingIndicator(): Function3<LazyItemScope, Composer, Int, Unit> = loadingIndicator

        internal fun getPreview(): Function2<Composer, Int, Unit> = preview
    }

    /**
     * Holds the card preview under its own key, apart from the screen's lambdas.
     */
    object NotificationCardKt {
        /**
         * The card's trailing click handler is empty, so tapping the preview changes nothing.
         */
        @JvmField
        val preview: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = -1621011282,
            tracked = false,
            block = @Composable {
                rememberNavController()
                // Only the required fields are filled, and every nullable field is null. created is
                // the current time, so the rendered time changes on each render.
                NotificationCard(
                    notification = Notification(
                        id = 1,
                        type = NotificationType.NewInvitation,
                        created = OffsetDateTime.now(),
                        status = NotificationStatus.Created
                    )
                ) {}
                Unit
            }
        ) as Function2<Composer, Int, Unit>

        internal fun getPreview(): Function2<Composer, Int, Unit> = preview
    }
}
