/*
 * Drives the meeting-room booking and checkout screens end to end under Robolectric, against the
 * stub API server that ScreenTest starts before the activity. The checkout helper seeds someone
 * else's booking at 10:00 tomorrow. It then logs in, walks from home to a space's calendar, picks
 * tomorrow and an hour, and books, stopping once Pay is shown. Each test then applies a coupon, a
 * payment method or credits, and checks the rows the server stored. PaymentSheet.nextResult is set
 * on the class, not on an instance, so a test sets it before paying and the @After hook clears it.
 * InvoiceFiles answers the content resolver's name query when a test picks a fiscal document.
 */
package mx.telsalix.terminal1

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.apiserver.id
import stubs.apiserver.jsonOf
import stubs.apiserver.str

class ReservePayScreensTest : ScreenTest() {
    /**
     * Resolves a string resource through the running activity, so taps and assertions use the same
     * labels the app renders.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Computed when the test instance is created; JUnit 4 makes one instance per test, so each
     * test uses the day after its own start.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    /**
     * Builds tomorrow at the given hour at UTC−6, so at(12) is tomorrow 12:00-06:00.
     * OffsetDateTime equality also compares the offset, so a stored time must carry the same local
     * time and offset to match.
     */
    private fun at(hour: Int) = tomorrow.atTime(hour, 0).atOffset(ZoneOffset.ofHours(-6))

    /**
     * A getter, not a stored value: each read fetches the table's last row again, so after booking
     * it reads the app's new reservation rather than the one seeded here.
     */
    private val reservation get() = standIn.api.store.table("reservations").last()

    @After
    fun noSheetResultLeft() {
        // Runs after every test, so a result queued for the payment sheet cannot leak into the
        // next test.
        PaymentSheet.nextResult = null
    }

    /** Logged in, [space]'s setup for tomorrow, whose 10:00 someone else holds; books [hour]. */
    private fun checkout(hour: String = "12:00", space: String = "Sala Tapatía") {
        standIn.api.store.insert("reservations", jsonOf(
            "owner" to 2, "space" to standIn.api.store.table("spaces").single { it.str("name") == space }.id,
            "start" to at(10), "end" to at(11), "status" to 2, "groupSize" to 1,
            "collaboratorPoints" to false, "points" to 1, "invoiceRequested" to false,
        ))
        passTheSplash()
        logIn()
        tap(text(R.string.home))
        tap(text(R.string.meeting_rooms))
        scrollTo(space)
        tap(space)
        // The date button appears only after the space's detail has loaded from the server.
        waitForText(text(R.string.select_date))
        tap(text(R.string.select_date))
        // Each of the setup's requests recomputes the slots, and the building's is the last.
        waitForRequest { it.path!!.startsWith("/spaces/buildings/3/") }
        // A short pause and an idle after the building's request let the grid settle on the slots
        // computed from that last answer before a day is tapped.
        Thread.sleep(300)
        compose.waitForIdle()
        // When tomorrow is in the next month (for example, today is the 31st), the calendar is
        // moved forward one month before the day is picked.
        if (tomorrow.month != LocalDate.now().month) compose.onNodeWithTag("Increment").performClick()
        // Several nodes may show the same day number, so only enabled clickable ones are kept and
        // the first of them is tapped.
        compose.onAllNodes(hasText("${tomorrow.dayOfMonth}") and hasClickAction() and isEnabled()).onFirst().performClick()
        // The slots' end keeps them clear of the Book button that overlays the grid.
        scrollTo("El precio es por usuario")
        compose.onNode(hasText("10:00") and hasClickAction()).assertIsNotEnabled()
        // The hour chosen here becomes the reservation's start, and the booking runs one hour, as
        // the first test checks.
        tap(hour)
        tap(text(R.string.book))
        // Pay showing marks the checkout screen, where every test continues.
        waitForText(text(R.string.pay))
    }

    @Test
    fun aFreeSlotOfTomorrowIsReservedAndHeldOnTheServer() {
        checkout("12:00")
        // Waits for the checkout to show the space before reading the store, so the new
        // reservation has been written.
        waitForText("Sala Tapatía")
        // Owner 1, not the seeded owner 2, shows the app created a new row for the logged-in user.
        assertEquals("1", reservation.str("owner"))
        assertEquals(at(12), OffsetDateTime.parse(reservation.str("start")))
        assertEquals(at(13), OffsetDateTime.parse(reservation.str("end")))
    }

    @Test
    fun aCouponTakesItsDiscountOffTheCheckout() {
        checkout()
        // The checkout's only text field is the coupon input; onNode fails if it matches more than
        // one node.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("BIENVENIDA15")
        tap(text(R.string.apply))
        waitForText(compose.activity.getString(R.string.promo_code, "BIENVENIDA15"))
        // 400.00 an hour plus 16 % IVA is 464.00, and 15 % of that is 69.60.
        assertEquals("69.60", (reservation["couponAmount"] as JsonObject).str("amount"))
    }

    @Test
    fun anUnknownCouponShowsTheServersMessage() {
        checkout()
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("NOEXISTE")
        tap(text(R.string.apply))
        waitForText("El cupón NOEXISTE no es válido.")
        // A rejected code must leave the reservation without a coupon; the error text itself comes
        // from the server.
        assertNull(reservation.str("coupon"))
    }

    @Test
    fun speiIssuesAReferenceAndLeavesTheReservationPending() {
        checkout()
        tap(text(R.string.select_payment_method))
        waitForText(text(R.string.transfer_payment))
        // The transfer option only appears after the method list opens, hence the wait before
        // tapping it.
        tap(text(R.string.transfer_payment))
        waitForText(text(R.string.transfer_method))
        tap(text(R.string.pay))
        waitForText(text(R.string.pending_reservation))
        // single() requires exactly one SPEI invoice, and its CLABE must be shown on screen, which
        // ties the displayed reference to the server's row.
        waitForText(standIn.api.store.table("spei_invoices").single().str("clabe")!!)
        // Status 1 here, against 2 in the paid tests, marks the reservation as still pending.
        assertEquals("1", reservation.str("status"))
    }

    @Test
    fun refundPointsThatCoverTheReservationPayItAndAreSpent() {
        checkout()
        // The credits' switch, then the first credit listed: refunds come before contracts and memberships.
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        // The first toggle is the credits switch; the credit rows, with their own toggles, appear
        // only after it is turned on.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size > 1 }
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        // Pay is enabled only once the chosen credit covers the price, so the test waits for that
        // state rather than tapping at once.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text(R.string.pay)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        tap(text(R.string.pay))
        waitForText(text(R.string.stripe_complete))
        assertEquals("2", reservation.str("status"))
        // find returns null when there is no refund 1, and !! turns that into a test failure
        // rather than a silent pass.
        assertEquals("4", standIn.api.store.find("refunds", 1)!!.str("used"))
    }

    // The company's team fills the grid below the slots: a taller screen keeps 10:00 in it.
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun aCompanysSpaceIsPaidThroughTheCompany() {
        // Sala Lumen is billed to a company, so Pay is tapped without choosing a payment method.
        checkout(space = "Sala Lumen")
        tap(text(R.string.pay))
        waitForText(text(R.string.stripe_complete))
        assertEquals("2", reservation.str("status"))
        // The reservation records company 1 as the payer.
        assertEquals("1", reservation.str("company"))
        // Done opens the reservations over home, so back returns there.
        tap(text(R.string.done))
        waitForText(text(R.string.upcoming_reservations))
        // The dispatcher is driven on the UI thread, as it is on a device.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText(text(R.string.meeting_rooms))
    }

    // The payment status screen does not scroll: a taller screen shows its invoice button.
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aCardPaidThroughTheSheetAsksForTheFiscalDocument() {
        checkout()
        tap(text(R.string.select_payment_method))
        waitForText("Visa terminación 4242")
        tap("Visa terminación 4242")
        waitForText(text(R.string.pay))
        // Queued before Pay, so the sheet opened by that tap reports a completed payment without
        // showing anything.
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        tap(text(R.string.pay))
        waitForText(text(R.string.stripe_complete))
        // The server only opened an intent: paying by card is not its to confirm.
        assertEquals("0", reservation.str("status"))
        // Exactly one payment intent must exist, and it must carry the card picked from the list.
        assertEquals("pm_visa_4242", standIn.api.store.table("payment_intents").single().str("paymentMethod"))

        tap(text(R.string.request_invoice))
        waitForText(text(R.string.select_file))
        tap(text(R.string.select_file))
        // Answers the system file picker with factura.pdf, which the upload then sends.
        pickFiscalDocument()
        tap(text(R.string.send_file))
        waitForText(text(R.string.invoice_seen_successfully))
        // The stored name comes from InvoiceFiles's display-name column.
        assertEquals("factura.pdf", reservation.str("fiscalDocument"))
    }
}

/** A document picked from the device: its name, as a documents provider gives it. */
class InvoiceFiles : ContentProvider() {
    /**
     * Returning true reports the provider as ready to be queried.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * Every uri reports a PDF type.
     */
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * Writes are not supported: insert returns no uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
