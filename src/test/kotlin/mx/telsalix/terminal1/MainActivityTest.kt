package mx.telsalix.terminal1

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.StubApi

/** The stand-in API server, up before the activity starts so the app's Repository uses it. */
class StandInServer : ExternalResource() {
    lateinit var api: StubApi

    override fun before() {
        api = StubApi().start()
        System.setProperty("terminal1.api.url", api.url)
    }

    override fun after() {
        System.clearProperty("terminal1.api.url")
        api.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val standIn = StandInServer()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheSplashThenTheHomeScreenWithTheServersBuildings() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Terminal 1").assertExists()

        compose.mainClock.advanceTimeBy(2_000)
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()

        compose.onNodeWithContentDescription("Terminal 1").assertDoesNotExist()
        compose.onNodeWithText(compose.activity.getString(R.string.private_offices)).assertExists()
        // The buildings row sits below the services, so the home grid is scrolled to it once the
        // server's buildings have loaded.
        compose.waitUntil(5_000) {
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst()
                    .performScrollToNode(hasText("Torre Masaryk Polanco"))
            }.isSuccess
        }
        compose.onNodeWithText("Torre Masaryk Polanco").assertExists()
    }
}
