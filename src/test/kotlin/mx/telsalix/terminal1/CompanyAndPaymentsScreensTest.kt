/*
 * Seeds and reads standIn.api's store tables directly, so each test can set up data before a
 * screen loads it and check the saved rows afterwards through waitIdling. The helpers make Compose
 * actions dependable: press waits for a clickable node and fires its click action, type replaces a
 * field's text once the field exists, and pick opens a dropdown and waits for the option the
 * server fills in. Clearing or inserting rows has to come before openFromProfile, as the screens
 * fetch their data when opened.
 */
package mx.telsalix.terminal1

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import stubs.apiserver.id
import stubs.apiserver.str
import stubs.apiserver.with

/** The Perfil tab's company and payment jobs, logged in as the seeded collaborator. */
class CompanyAndPaymentsScreensTest : ScreenTest() {
    /**
     * A getter, so each read reaches the store of the current standIn.api.
     */
    private val store get() = standIn.api.store

    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Requiring a click action skips plain labels that share a button's text.
     */
    private fun clickable(text: String) = hasText(text) and hasClickAction()

    /**
     * Waits for [text] to be clickable, then clicks it (the [last] of several) through its click
     * action: scrolled into the profile's column, a row can sit under the bottom bar, where a
     * touch would land on a tab.
     */
    private fun press(text: String, last: Boolean = false) {
        // Counting through onAllNodes avoids the error a single-node query throws while the node
        // is missing.
        compose.waitUntil(10_000) { compose.onAllNodes(clickable(text)).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodes(clickable(text)).let { if (last) it.onLast() else it.onFirst() }
        // performScrollTo throws for a node with no scrollable parent; runCatching lets the click
        // go ahead anyway.
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Logs in, then opens the profile's row titled [id]. */
    private fun openFromProfile(id: Int) {
        passTheSplash()
        logIn()
        press(text(id))
    }

    /** Types [value] into the text field labelled [label]. */
    private fun type(label: Int, value: String) {
        // hasSetTextAction keeps only the editable field, not other text that matches the label.
        val field = hasText(text(label)) and hasSetTextAction()
        compose.waitUntil(10_000) { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        // performTextReplacement clears what is already in the field, so a prefilled value is
        // overwritten rather than extended.
        compose.onNode(field).performTextReplacement(value)
    }

    /** Opens the dropdown labelled [label] and picks [option]. */
    private fun pick(label: Int, option: String) {
        compose.onNodeWithText(text(label)).performClick()
        // The menu fills in once the server's options have arrived.
        waitForText(option)
        compose.onNodeWithText(option).performClick()
    }

    @Test
    fun createsTheCompanyThenSavesItsInvoiceData() {
        // With no company stored, the company screen offers add_company.
        store.table("companies").clear()
        openFromProfile(R.string.company_information)
        press(text(R.string.add_company))
        type(R.string.company_name, "Taller Norte")
        type(R.string.description, "Estudio de arquitectura")
        press(text(R.string.save_changes))
        waitForText(text(R.string.do_you_need_invoice))
        compose.onNodeWithText("Taller Norte").assertExists()
        // The invoice screen copies its company's data into its fields once the company loads, so
        // they are typed after that.
        generateSequence { standIn.api.server.takeRequest(1, TimeUnit.MILLISECONDS) }.count()
        press(text(R.string.do_you_need_invoice))
        waitForRequest { it.method == "GET" && it.path!!.substringBefore('?') == "/companies/" }
        // The GET only shows loading began; the pause and idle wait let the response arrive and
        // fill the fields before typing.
        Thread.sleep(300)
        compose.waitForIdle()
        type(R.string.company_rfc, "TNO200101AB1")
        type(R.string.social_denomination, "Taller Norte S.C.")
        press(text(R.string.save_data))
        // single also asserts there is still exactly one company, so the invoice data edited the
        // row rather than adding one.
        waitIdling { store.table("companies").single().str("rfc") == "TNO200101AB1" }
        assertEquals("Taller Norte S.C.", store.table("companies").single().str("denomination"))
    }

    @Test
    fun editsAndRemovesCollaboratorsAndInvitesOne() {
        openFromProfile(R.string.collaborators)
        waitForText("Diego Ramírez Soto")
        press("Diego Ramírez Soto")
        press(text(R.string.edit_collaborator))
        type(R.string.occupation, "Líder técnico")
        // The submit button shares the edit_collaborator text with the button that opened the form
        // and is the later node.
        press(text(R.string.edit_collaborator), last = true)
        // Back on the detail, which shows the server's copy.
        compose.waitUntil(10_000) { compose.onAllNodes(clickable(text(R.string.delete_collaborator))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Líder técnico").assertExists()
        press(text(R.string.delete_collaborator))
        // The second delete_collaborator node is the confirmation's button.
        press(text(R.string.delete_collaborator), last = true)
        // Lucía showing means the list has reloaded without Diego.
        waitForText("Lucía Fernández Ortiz")
        compose.onNodeWithText("Diego Ramírez Soto").assertDoesNotExist()

        // The invite form's entry point, waited for because a single-node lookup fails while it is
        // absent.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Option icon").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Option icon").performSemanticsAction(SemanticsActions.OnClick)
        type(R.string.name, "Sofía")
        type(R.string.lastname, "Cruz")
        type(R.string.email, "sofia.cruz@example.com")
        type(R.string.occupation, "Diseñadora")
        press(text(R.string.add_colaborador))
        // Matched by email, since the table may hold other invitations.
        waitIdling { store.table("company_invitations").any { it.str("email") == "sofia.cruz@example.com" } }
    }

    @Test
    fun deletesASavedCardAndAddingOneOpensTheSheet() {
        openFromProfile(R.string.payments_methods)
        waitForText("Mastercard terminación 5454")
        press("Mastercard terminación 5454")
        press(text(R.string.yes_delete_payment))
        // The deleted card's row must be gone before the remaining Visa is checked.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Mastercard terminación 5454")).fetchSemanticsNodes().isEmpty() }
        waitForText("Visa terminación 4242")

        press(text(R.string.add_card))
        waitIdling { store.table("setup_intents").isNotEmpty() }
        compose.waitForIdle()
        // The store keeps only the Visa: the Mastercard was deleted, and opening the sheet created
        // a setup intent but no card.
        assertEquals(listOf("pm_visa_4242"), store.table("payment_methods").map { it.str("id") })
    }

    @Test
    fun paysAPendingPaymentByCardThroughTheSheet() {
        openFromProfile(R.string.my_payments)
        waitForText("Reserva Oficina privada 301")
        press("Reserva Oficina privada 301")
        waitForText(text(R.string.pay))
        press(text(R.string.pay))
        waitForText("Visa terminación 4242")
        press("Visa terminación 4242")
        // Set before make_payment, so the payment sheet the app opens reports Completed.
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        press(text(R.string.make_payment))
        waitForText("Pago completado")
        val intent = store.table("payments").single { it.id == 2 }.let { it["stripeInvoice"].toString() }
        // The seeded client secret is gone from stripeInvoice, so paying replaced the payment's
        // stored intent.
        assert("pi_52_secret_seed" !in intent)
        // status is read as text through str, so it is compared with a string.
        assertEquals("1", store.table("payments").single { it.id == 2 }.str("status"))
    }

    @Test
    fun thePendingListShowsEachPaymentOnce() {
        // 30 more pending payments, each due a day later than the one before: four pages of 10.
        val seed = store.find("payments", 2)!!
        (1..30).forEach { store.insert("payments", seed.with("dueDate" to "2027-01-%02dT09:00:00-06:00".format(it))) }
        openFromProfile(R.string.my_payments)
        // Reaching the latest due date makes the list load each later page.
        scrollTo("30 Jan, 2027")
        // The 31st row is the last payment, not a page loaded again.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(30)
        compose.onNodeWithText("30 Jan, 2027").assertIsDisplayed()
    }

    @Test
    fun anInquiryIsSentOnlyWithAReasonAndItsDetail() {
        openFromProfile(R.string.my_payments)
        press(text(R.string.payments_made))
        waitForText("Reserva Sala Frida")
        press("Reserva Sala Frida")
        press(text(R.string.request_clarification))
        type(R.string.request_detail, "Se cobró dos veces la reservación")
        // The later request_clarification node is the form's send button; the earlier one opened
        // the form.
        val send = compose.onAllNodes(clickable(text(R.string.request_clarification))).onLast()
        // With the detail typed but no reason picked, send stays disabled.
        send.assertIsNotEnabled()
        pick(R.string.request_reason, "Cobro duplicado")
        send.assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        waitIdling { store.table("inquiries").isNotEmpty() }
        assertEquals("Se cobró dos veces la reservación", store.table("inquiries").single().str("description"))
        // Once sent, the inquiry screen closes.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Se cobró dos veces la reservación").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun sendsTheFiscalDocumentOfAPaymentMadeThisMonth() {
        // Completed now, truncated to whole seconds, places payment 1 within the current month.
        store.update("payments", store.find("payments", 1)!!.with("completed" to OffsetDateTime.now().withNano(0)))
        openFromProfile(R.string.my_payments)
        press(text(R.string.payments_made))
        press("Reserva Sala Frida")
        press(text(R.string.request_invoice))
        press(text(R.string.select_file))
        pickFiscalDocument()
        press(text(R.string.send_file))
        waitForText(text(R.string.invoice_seen_successfully))
        // The stored fiscalDocument holds the picked file's name.
        assertEquals("factura.pdf", store.find("payments", 1)!!.str("fiscalDocument"))
    }

    @Test
    fun readingANotificationMarksItRead() {
        passTheSplash()
        logIn()
        // On the logged-in home screen this icon leads to the notifications.
        compose.onNodeWithContentDescription("Option icon").performClick()
        waitForText("Mantenimiento del elevador")
        press("Mantenimiento del elevador")
        // Waits for the server's row to change once the notification is opened.
        waitIdling { store.table("notifications").single { it.id == 1 }.str("status") == "2" }
    }

    @Test
    fun sendsASupportRequest() {
        openFromProfile(R.string.help_and_support)
        waitForText(text(R.string.how_can_help_you))
        pick(R.string.how_can_help_you, "Facturación")
        // The contact option is matched with the app's own email string, as the menu shows it.
        pick(R.string.what_contact_means, text(R.string.email))
        type(R.string.enter_your_comments, "Necesito mi factura de noviembre")
        press(text(R.string.contact_support))
        waitIdling { store.table("support_requests").isNotEmpty() }
        // single also checks that exactly one request was stored.
        assertEquals("Necesito mi factura de noviembre", store.table("support_requests").single().str("message"))
    }
}
