package mx.telsalix.terminal1

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import org.junit.Test

class PlansScreensTest : ScreenTest() {
    private fun text(id: Int) = compose.activity.getString(id)

    /** Waits up to 10 s for a text that holds [part] to be shown. */
    private fun waitForPart(part: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun openPlans() {
        passTheSplash()
        scrollTo(text(R.string.terminal_membership))
        compose.onAllNodesWithText(text(R.string.terminal_membership)).onFirst().performClick()
    }

    @Test
    fun browsesTheDayPassOfTheDearestDayPassBuildingThenTheServersPlans() {
        openPlans()
        // Torre Masaryk Polanco's $350 with IVA: the dearest of the buildings that sell day passes.
        waitForPart("\$406MXN ${text(R.string.per_day_per_person)}")
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2) }.isSuccess }
        waitForText("Membresía Flex")
        compose.onNode(hasText("\$3,364MXN", substring = true)).assertExists()
    }
}
