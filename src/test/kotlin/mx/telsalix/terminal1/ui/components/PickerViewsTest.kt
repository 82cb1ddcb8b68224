/*
 * Clicking the shown value of each picker opens a platform dialog, which the test gets from
 * Robolectric's ShadowDialog. The test sets a value in the dialog and confirms it, then checks
 * that the callback received it as a java.time value.
 */
package mx.telsalix.terminal1.ui.components

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PickerViewsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun datePickerOpensOnTheDateAndHandsBackThePickedOne() {
        var picked: LocalDate? = null
        rule.setContent {
            DatePickerView(date = LocalDate.of(2030, 1, 10)) { picked = it }
        }

        // The field shows its date as ISO text, year-month-day.
        rule.onNodeWithText("2030-01-10").performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(2030, dialog.datePicker.year)
        // January reads 0 because DatePicker counts months from 0. LocalDate's month 1 therefore
        // shows up as 0 in the dialog.
        assertEquals(0, dialog.datePicker.month)
        assertEquals(10, dialog.datePicker.dayOfMonth)

        // The dialog counts months from 0, so 2 is March.
        dialog.updateDate(2030, 2, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for Compose to settle after the positive button's click, so the callback has run
        // before the assertion.
        rule.waitForIdle()

        assertEquals(LocalDate.of(2030, 3, 15), picked)
    }

    @Test
    fun timePickerHandsBackThePickedTime() {
        var picked: LocalTime? = null
        rule.setContent {
            TimePickerView(time = LocalTime.of(9, 0)) { picked = it }
        }

        rule.onNodeWithText("09:00").performClick()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Hours are given on a 24-hour clock, so 14 is 2 pm. The expected value is therefore
        // LocalTime 14:30.
        dialog.updateTime(14, 30)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()

        assertEquals(LocalTime.of(14, 30), picked)
    }
}
