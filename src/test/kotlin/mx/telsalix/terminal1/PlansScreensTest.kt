package mx.telsalix.terminal1

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.apiserver.str

class PlansScreensTest : ScreenTest() {
    private fun text(id: Int) = compose.activity.getString(id)

    /** Waits up to 10 s for a text that holds [part] to be shown. */
    private fun waitForPart(part: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Through the click action: a touch can land on a button drawn over a list's foot. */
    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    private fun table(name: String) = standIn.api.store.table(name)

    /** Home's membership button, then the plans page at [page] once the server's plans are in. */
    private fun openPlan(page: Int) {
        if (compose.onAllNodesWithText(text(R.string.logout)).fetchSemanticsNodes().isNotEmpty()) tap(text(R.string.home))
        scrollTo(text(R.string.terminal_membership))
        click(text(R.string.terminal_membership))
        waitForPart(text(R.string.per_day_per_person))
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(page) }.isSuccess }
    }

    /** Brings the clickable [text] (or a text holding it) into view on a scrolling column or a lazy list, and taps it. */
    private fun press(text: String, substring: Boolean = false) {
        val node = hasText(text, substring = substring) and hasClickAction()
        compose.waitUntil(10_000) {
            runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(node) }
            compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(node).onLast().performScrollTo().performClick()
    }

    /** The payment cell, then SPEI on the payment method screen, back on the checkout. */
    private fun payBySpei() {
        press(text(R.string.payment_method))
        waitForText(text(R.string.transfer_payment))
        click(text(R.string.transfer_payment))
        waitForText(text(R.string.payment_method))
    }

    /** The pay button ("Pagar" and the total). */
    private fun pay() = press(compose.activity.getString(R.string.subscribe_for, "").trim(), substring = true)

    /** The day pass checkout, reached from the plans' first page, with its location picked. */
    private fun dayPassIn(building: String) {
        passTheSplash()
        logIn()
        openPlan(0)
        tap(text(R.string.select))
        scrollTo(text(R.string.location))
        pickLocation(building)
        waitForText(text(R.string.buy_extra_passes))
    }

    /** The checkout's location menu, opened, and [building] picked in it. */
    private fun pickLocation(building: String) {
        // The field's own click action (its label has none), again whenever no menu is open: while the
        // checkout's data still arrives, its list builds the field anew, closed.
        compose.waitUntil(10_000) {
            if (compose.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1) {
                compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasText(text(R.string.location)))).onLast()
                    .performSemanticsAction(SemanticsActions.OnClick)
            }
            compose.onAllNodesWithText(building).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText(building).onLast().performClick()
    }

    /** From the day pass checkout: assigning passes, then inviting by email, [email] typed. */
    private fun inviteByEmail(email: String) {
        press(text(R.string.add_pass))
        waitForText(text(R.string.invite_by_email))
        click(text(R.string.invite_by_email))
        waitForText(text(R.string.enter_guest_email))
        compose.onNode(hasSetTextAction()).performTextInput(email)
    }

    @Test
    fun browsesTheDayPassOfTheDearestDayPassBuildingThenTheServersPlans() {
        passTheSplash()
        openPlan(2)
        waitForText("Membresía Flex")
        compose.onNode(hasText("\$3,364MXN", substring = true)).assertExists()
        // A guest who picks one is asked to log in first.
        tap(text(R.string.select))
        waitForText(text(R.string.enter_your_password))
    }

    /** Membresía Flex's checkout, logged in, with the coupon [coupon] (id [id]) applied. */
    private fun flexWithCoupon(coupon: String, id: String) {
        passTheSplash()
        logIn()
        openPlan(2)
        waitForText("Membresía Flex")
        tap(text(R.string.select))
        waitForText(text(R.string.your_membership))
        waitIdling { table("subscriptions").any { it.str("plan") == "2" && it.str("status") == "0" } }
        applyCoupon(coupon)
        waitIdling { table("subscriptions").any { it.str("coupon") == id } }
    }

    /** The checkout's coupon field, [coupon] typed in it, then its apply button. */
    private fun applyCoupon(coupon: String) {
        val code = hasSetTextAction() and hasText(text(R.string.enter_the_code))
        compose.waitUntil(10_000) { compose.onAllNodes(code).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(code).performScrollTo().performTextInput(coupon)
        tap(text(R.string.apply))
    }

    /** The amount of the one SPEI reference the stand-in has issued. */
    private fun transferAmount() = (table("spei_invoices").single()["amount"] as kotlinx.serialization.json.JsonObject).str("amount")

    @Test
    fun subscribesToAMembershipWithACouponPayingBySpei() {
        flexWithCoupon("FLEX500", "3")
        payBySpei()
        pay()
        waitForText(text(R.string.pending_reservation))
        // $2,900 and IVA for one seat, FLEX500's $500 off, to transfer.
        val subscription = table("subscriptions").last()
        assertEquals("1", subscription.str("status"))
        assertEquals("2864.00", transferAmount())
    }

    @Test
    fun aPercentCouponTakesItsShareOffThePayButton() {
        flexWithCoupon("BIENVENIDA15", "1")
        // $2,900 and IVA, less 15%.
        waitForPart(compose.activity.getString(R.string.subscribe_for, "\$2,859"))
    }

    @Test
    fun aLocationPickedAfterTheSeatsIsChargedWithTheCoupon() {
        passTheSplash()
        logIn("diego.ramirez@example.com")
        openPlan(3)
        waitForText("Membresía Residente")
        tap(text(R.string.select))
        waitForText(text(R.string.your_membership))
        val seats = hasSetTextAction() and hasText(text(R.string.memberships_number))
        compose.waitUntil(10_000) { compose.onAllNodes(seats).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(seats).performTextReplacement("3")
        waitIdling { table("subscriptions").any { it.str("plan") == "3" && it.str("seats") == "3" } }
        pickLocation("Providencia Guadalajara")
        waitIdling { table("subscriptions").any { it.str("plan") == "3" && it.str("building") == "3" } }
        applyCoupon("BIENVENIDA15")
        // $5,900 and IVA for three seats, less 15%.
        waitForPart(compose.activity.getString(R.string.subscribe_for, "\$17,452.2"))
        payBySpei()
        pay()
        waitForText(text(R.string.pending_reservation))
        val paid = table("subscriptions").single { it.str("status") == "1" && it.str("plan") == "3" }
        assertEquals(listOf("3", "3", "1"), listOf(paid.str("building"), paid.str("seats"), paid.str("coupon")))
        assertEquals("17452.20", transferAmount())
    }

    @Test
    fun buysADayPassPayingBySpei() {
        dayPassIn("Casa Roma Norte")
        // Casa Roma Norte's $300 and IVA for today's one pass.
        scrollTo(text(R.string.single_payment))
        waitForPart("348")
        payBySpei()
        pay()
        waitForText(text(R.string.pending_reservation))
        val dayPass = table("day_passes").last { it.str("building") == "2" }
        assertEquals("1", dayPass.str("status"))
    }

    @Test
    fun aDayPassIsPaidByCardAgainOnceTheSheetWasClosed() {
        dayPassIn("Casa Roma Norte")
        press(text(R.string.payment_method))
        waitForText("Visa terminación 4242")
        click("Visa terminación 4242")
        waitForText(text(R.string.payment_method))
        PaymentSheet.nextResult = PaymentSheetResult.Canceled
        pay()
        waitIdling { PaymentSheet.nextResult == null }
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        pay()
        waitForText(text(R.string.stripe_complete))
    }

    @Test
    fun assignsADayPassByEmail() {
        dayPassIn("Casa Roma Norte")
        inviteByEmail("lucia.ramirez@example.com")
        click(text(R.string.add_pass))
        // Back on the passes, the assigned one is listed under the paid passes.
        waitForText(text(R.string.paid_day_passes))
        assertEquals(listOf("lucia.ramirez@example.com"), table("day_pass_invitations").map { it.str("email") })
    }

    /** On a phone-sized screen, the passes list shows her row without scrolling. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun removesAnAssignedPassByUntickingIt() {
        dayPassIn("Casa Roma Norte")
        inviteByEmail("lucia.ramirez@example.com")
        click(text(R.string.add_pass))
        // Back on the passes, hers is the one ticked box; through its action, as at the list's top it
        // lies under the invite-by-email button.
        waitIdling { compose.onAllNodes(isOn()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isOn()).performSemanticsAction(SemanticsActions.OnClick)
        waitIdling { table("day_pass_invitations").isEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("lucia.ramirez@example.com").fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
    }

    @Test
    fun anInvalidEmailKeepsThePassUnassigned() {
        dayPassIn("Casa Roma Norte")
        inviteByEmail("lucia.ramirez@")
        compose.onNode(hasText(text(R.string.add_pass)) and hasClickAction()).assertIsNotEnabled()
        assertEquals(emptyList<Any>(), table("day_pass_invitations"))
    }
}
