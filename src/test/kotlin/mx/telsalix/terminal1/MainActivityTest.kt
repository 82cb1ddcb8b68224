package mx.telsalix.terminal1

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheSplashThenTheHomeScreen() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Terminal 1").assertExists()

        compose.mainClock.advanceTimeBy(2_000)
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()

        compose.onNodeWithContentDescription("Terminal 1").assertDoesNotExist()
        compose.onNodeWithText(compose.activity.getString(R.string.private_offices)).assertExists()
    }
}
