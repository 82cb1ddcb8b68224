/*
 * Checks that PrimaryTextField passes input on through its callback, and that maxLength stops any
 * input that would make the text longer.
 */
package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrimaryTextFieldTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun inputPastMaxLengthIsNotPassedOn() {
        // The callback's value is fed back into the field through state, so each input builds on
        // the last accepted text.
        var value by mutableStateOf("")
        rule.setContent {
            PrimaryTextField(value = value, label = "Teléfono", maxLength = 3) { value = it }
        }
        val field = rule.onNode(hasSetTextAction())

        // "12" and then "3" reach the limit of 3. Adding "4" would give "1234", which is too long,
        // so it is not passed on and the value stays "123".
        field.performTextInput("12")
        field.performTextInput("3")
        field.performTextInput("4")

        assertEquals("123", value)
    }

    @Test
    fun withoutMaxLengthEveryInputIsPassedOn() {
        var value by mutableStateOf("")
        rule.setContent {
            // No maxLength is given, so there is no limit on length.
            PrimaryTextField(value = value, label = "Comentarios") { value = it }
        }

        rule.onNode(hasSetTextAction()).performTextInput("Sala para diez personas")

        assertEquals("Sala para diez personas", value)
    }
}
