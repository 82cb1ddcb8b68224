/*
 * Checks that PrimaryButton ignores clicks while disabled and counts them once it becomes enabled,
 * without setting its content again.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrimaryButtonTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun clicksCountOnlyWhileEnabled() {
        var clicks = 0
        // Held in Compose state, so setting it to true recomposes the button already on screen.
        var enabled by mutableStateOf(false)
        rule.setContent {
            PrimaryButton(text = "Pagar", enabled = enabled) { clicks++ }
        }

        // This click must not reach the lambda.
        rule.onNodeWithText("Pagar").assertIsNotEnabled().performClick()
        enabled = true
        rule.onNodeWithText("Pagar").assertIsEnabled().performClick()

        // Two clicks were made; only the one made while enabled counts.
        assertEquals(1, clicks)
    }
}
