// Stand-in for the app's backend, written for tests and local runs: deleting a saved card, a new
// Stripe payment intent secret for an open invoice (no card is charged: paying happens in the Stripe
// sheet stand-in, and nothing here marks a payment paid), payments and their inquiries, notifications
// and support requests. Rows keep their owner ("owner" for payments, else "collaborator"), which
// answers leave out.
package stubs.apiserver

import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

private const val SEEN = 2 // NotificationStatus.Seen

fun StubApi.paymentRoutes() {
    // Listing cards and opening a setup intent are in Reservations.kt.
    route("DELETE", "stripe/payment_methods/{id}/", Auth.Required) {
        if (!store.table("payment_methods").removeIf { it.str("id") == params["id"] && it.str("collaborator") == "${me.id}" }) throw notFound()
        Reply(204)
    }

    // A new client secret for the open invoice's payment intent, for the sheet to pay it again.
    route("GET", "stripe/payment_intent/{pk}/retry/", Auth.Required) {
        val pk = params.getValue("pk").toIntOrNull() ?: throw notFound()
        val payment = own("payments").firstOrNull { intentOf(it)?.str("id") == "$pk" } ?: throw notFound()
        val invoice = payment.getValue("stripeInvoice").jsonObject
        if (invoice.str("status") != "open") throw ApiError(400, "invoice_not_open", "La factura ya no está pendiente de pago.")
        val intent = intentOf(payment)!!.with("clientSecret" to secret("pi_$pk"), "status" to "requires_payment_method")
        store.update("payments", payment.with("stripeInvoice" to invoice.with("paymentIntent" to intent)))
        ok(jsonOf("clientSecret" to intent.str("clientSecret"), "customer" to intent.str("customer"), "ephemeralKey" to secret("ek")))
    }

    // Filtered by status (paid: status=2, pending: status__in=1,3) through the generic field filters.
    route("GET", "payments/", Auth.Required) { list(own("payments").map { renderPayment(it) }) }

    route("GET", "payments/{pk}/", Auth.Required) {
        ok(paymentDetail(own("payments").firstOrNull { "${it.id}" == params["pk"] } ?: throw notFound()))
    }

    route("GET", "payments/inquiries/reasons/") { list(store.read("inquiry_reasons")) }

    route("POST", "payments/inquiries/", Auth.Required) {
        val body = body()
        val payment = own("payments").firstOrNull { "${it.id}" == body.str("payment") }
            ?: throw ApiError(400, "invalid_payment", "El pago no existe.")
        val reason = store.table("inquiry_reasons").firstOrNull { "${it.id}" == body.str("reason") }
            ?: throw ApiError(400, "invalid_reason", "Selecciona un motivo válido.")
        val inquiry = store.insert("inquiries", jsonOf("payment" to payment.id, "reason" to reason.id,
            "description" to required("description", body.str("description")), "collaborator" to me.id))
        ok(JsonObject(inquiry - "collaborator"))
    }

    // Newest first; `search` matches any text of the notification.
    route("GET", "notifications/", Auth.Required) {
        list(own("notifications").sortedByDescending { it.str("created") }.map { JsonObject(it - "collaborator") })
    }

    route("PATCH", "notifications/{pk}/read/", Auth.Required) {
        val notification = own("notifications").firstOrNull { "${it.id}" == params["pk"] } ?: throw notFound()
        ok(JsonObject(store.update("notifications", notification.with("status" to SEEN)) - "collaborator"))
    }

    route("GET", "help/support/subjects/", Auth.Required) { list(store.read("support_subjects")) }

    route("POST", "help/support/", Auth.Required) {
        val body = body()
        val subject = store.table("support_subjects").firstOrNull { "${it.id}" == body.str("subject") }
            ?: throw ApiError(400, "invalid_subject", "Selecciona un tema válido.")
        val request = store.insert("support_requests", jsonOf("subject" to subject.id,
            "contactMedium" to required("contactMedium", body.str("contactMedium")).toInt(),
            "message" to required("message", body.str("message")), "collaborator" to me.id))
        ok(JsonObject(request - "collaborator"))
    }
}

private fun Call.own(table: String) = store.table(table).filter { it.str(if (table == "payments") "owner" else "collaborator") == "${me.id}" }

private fun intentOf(payment: JsonObject) = (payment["stripeInvoice"] as? JsonObject)?.get("paymentIntent") as? JsonObject

/** A ThinPayment: its reservation with the space it is for, in the home screen's form. */
private fun Call.renderPayment(row: JsonObject): JsonObject {
    val reservation = row["reservation"] as? JsonObject ?: return JsonObject(row - "owner" - "stripeInvoice" - "openpayInvoice")
    val space = store.read("spaces").first { "${it.id}" == reservation.str("space") }
    return JsonObject(row - "owner" - "stripeInvoice" - "openpayInvoice")
        .with("reservation" to reservation.with("space" to jsonOf("isOnlyPlan" to false).let { JsonObject(it + space) }))
}

/** A payment as its own page reads it: its reservation by id, with its invoices. */
fun Call.paymentDetail(payment: JsonObject) = renderPayment(payment).with("reservation" to payment["reservation"]?.jsonObject?.id,
    "stripeInvoice" to payment["stripeInvoice"], "openpayInvoice" to payment["openpayInvoice"])

private fun secret(prefix: String) = "${prefix}_secret_${UUID.randomUUID().toString().replace("-", "")}"

private fun notFound() = ApiError(404, "not_found", "No encontrado.")
