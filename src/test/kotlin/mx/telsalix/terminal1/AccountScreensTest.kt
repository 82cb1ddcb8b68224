package mx.telsalix.terminal1

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class AccountScreensTest : ScreenTest() {
    @Test
    fun logsInFromTheProfileTabAndShowsTheCollaboratorsProfile() {
        passTheSplash()
        logIn()
        compose.onNodeWithText("Mariana López Hernández").assertExists()
    }
}
