package mx.telsalix.terminal1

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports a screen view each time the screen enters the composition, not on every recomposition.
 */
@Composable
fun TrackScreenView(screenName: String, analytics: AnalyticsManager) {
    LaunchedEffect(screenName) {
        analytics.log(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        })
    }
}
