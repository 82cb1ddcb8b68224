package mx.telsalix.terminal1

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class SpacesScreensTest : ScreenTest() {
    private fun text(id: Int) = compose.activity.getString(id)

    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /** Scrolls the screen's vertical list (the detail's header pager scrolls too) until [text] shows. */
    private fun scrollDownTo(text: String) {
        compose.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(text))
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    @Test
    fun homesOfficesLinkListsTheServersOfficesAndSearchesThem() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.private_offices)).performClick()
        waitForText("Oficina ejecutiva 7")
        scrollTo("Oficina privada 301")
        compose.onNodeWithText("Sala Frida").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput("ejecutiva")
        gone("Oficina privada 301")
        scrollTo("Oficina ejecutiva 7")
    }

    @Test
    fun aSpaceOfTheListOpensItsDetailFromTheServer() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.meeting_rooms)).performClick()
        scrollTo("Sala Tapatía")
        compose.onNodeWithText("Sala Tapatía").performClick()
        waitForText(text(R.string.amenities_inside_conference))
        scrollDownTo("Videoconferencia")
        scrollDownTo("Sede Providencia Guadalajara")
        scrollDownTo(text(R.string.location_amenities))
        compose.onNodeWithText(text(R.string.select_date)).assertExists()
    }
}
