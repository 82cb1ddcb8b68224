package mx.telsalix.terminal1

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString

class SpacesScreensTest : ScreenTest() {
    private fun text(id: Int) = compose.activity.getString(id)

    @Test
    fun homesOfficesLinkListsTheServersOfficesAndSearchesThem() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.private_offices)).performClick()
        Thread.sleep(3000); compose.waitForIdle()
        println(compose.onRoot(useUnmergedTree = true).printToString())
        println(standIn.api.server.requestCount)
        repeat(standIn.api.server.requestCount) { println(standIn.api.server.takeRequest().path) }
        waitForText("Oficina privada 301")
        compose.onNodeWithText("Oficina privada 12").assertExists()
        compose.onNodeWithText("Sala Frida").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput("ejecutiva")
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Oficina privada 301")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Oficina ejecutiva 7").assertExists()
    }

    @Test
    fun aSpaceOfTheListOpensItsDetailFromTheServer() {
        passTheSplash()
        compose.onNodeWithText(text(R.string.meeting_rooms)).performClick()
        waitForText("Sala Tapatía")
        compose.onNodeWithText("Sala Tapatía").performClick()
        waitForText(text(R.string.amenities_inside_conference))
        scrollTo("Videoconferencia")
        scrollTo("Sede Providencia Guadalajara")
        scrollTo(text(R.string.location_amenities))
        compose.onNodeWithText(text(R.string.select_date)).assertExists()
    }
}
