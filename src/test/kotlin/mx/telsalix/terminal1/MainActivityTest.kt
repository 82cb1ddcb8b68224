package mx.telsalix.terminal1

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiError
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

    /** Shows the splash, then lets it hand over to the home screen. */
    private fun passTheSplash() {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Terminal 1").assertExists()
        compose.mainClock.advanceTimeBy(2_000)
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Terminal 1").assertDoesNotExist()
    }

    /** Scrolls the home grid until [text] is shown, waiting for the server's lists to load. */
    private fun scrollTo(text: String) {
        compose.waitUntil(10_000) {
            runCatching {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
            }.isSuccess
        }
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    @Test
    fun showsTheSplashThenTheHomeScreenWithTheServersSectionsBuildingsAndCoupons() {
        passTheSplash()
        compose.onNodeWithText(compose.activity.getString(R.string.private_offices)).assertExists()
        scrollTo("Torre Masaryk Polanco")
        // The featured section (type 1), then the other sections with their spaces.
        scrollTo("Destacados")
        scrollTo("Salas para tu equipo")
        // Each space card names its building and floor.
        scrollTo("Providencia Guadalajara | Piso 2")
        scrollTo("Oficinas listas para trabajar")
        // SALAS20 is the coupon of Sala Frida: its card carries the 20% badge.
        scrollTo("%20")
    }

    @Test
    fun showsTheServersErrorWhenTheHomeListsFail() {
        standIn.api.routes.clear()
        standIn.api.route("GET", ".*") { throw ApiError(503, "unavailable", "El servicio no está disponible.") }
        passTheSplash()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("El servicio no está disponible.").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Torre Masaryk Polanco").assertDoesNotExist()
        compose.onNodeWithText("Destacados").assertDoesNotExist()
    }
}
