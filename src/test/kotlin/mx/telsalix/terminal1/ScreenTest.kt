package mx.telsalix.terminal1

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import org.junit.Rule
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

/** MainActivity under Robolectric against a fresh stand-in server, with the steps every screen test takes. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    @get:Rule(order = 0)
    val standIn = StandInServer()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /** Shows the splash, then lets it hand over to the home screen. */
    protected fun passTheSplash() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Terminal 1").assertExists()
        compose.mainClock.advanceTimeBy(2_000)
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Terminal 1").assertDoesNotExist()
    }

    /** Waits up to 10 s for [text] to be shown, as the server's answers arrive. */
    protected fun waitForText(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Scrolls the first scrollable list until [text] is shown, waiting for the server's lists to load. */
    protected fun scrollTo(text: String) {
        compose.waitUntil(10_000) {
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
            }.isSuccess
        }
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }
}
