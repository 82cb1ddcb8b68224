// Stand-in for the app's backend, written for tests and local runs: reserving and paying a space
// (reservation setup, checkout, payment, SPEI, fiscal document). Reservations are the "reservations"
// table; a created one holds its slots, its price comes from the space, a coupon or credits change
// it, and only points, company, negligible amounts or a coupon that covers it mark it paid here.
package stubs.apiserver

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private object Status { const val INITIATED = 0; const val PENDING = 1; const val PAID = 2; const val CANCELLED = 3 }

fun StubApi.reservationRoutes() {
    route("GET", "configurations/reservations/") { ok(store.table("reservation_settings").first()) }

    route("GET", "configurations/payment_threshold/{currency}/", Auth.Required) {
        ok(store.table("payment_thresholds").firstOrNull { it.str("currency") == params["currency"] }
            ?: throw ApiError(404, "not_found", "No hay umbral para ${params["currency"]}."))
    }

    route("GET", "spaces/buildings/{pk}/") { ok(api.item("buildings", params["pk"])) }

    // What a space's reservations hold (cancelled ones free their slots); `contract` tells contracts apart.
    route("GET", "spaces/{pk}/unavailable/") {
        val space = api.item("spaces", params["pk"]).id
        list(api.holding(space).map { r ->
            jsonOf("fromDate" to r["fromDate"], "toDate" to r["toDate"], "start" to r["start"], "end" to r["end"], "contract" to r["contract"])
        })
    }

    // Who occupies a space and when; the app asks for it on company spaces.
    route("GET", "spaces/{pk}/occupation/") {
        val space = api.item("spaces", params["pk"])
        val thin = space.with("isOnlyPlan" to (space["isOnlyPlan"] ?: false))
        list(api.holding(space.id).map { r ->
            val owner = store.find("collaborators", r.getValue("owner").jsonPrimitive.int)!!
            jsonOf("fromDate" to r["fromDate"], "toDate" to r["toDate"], "start" to r["start"], "end" to r["end"], "space" to thin,
                "owner" to JsonObject(owner.filterKeys { it in setOf("id", "picture", "firstName", "lastName", "email", "phone", "country", "occupation") }))
        })
    }

    route("GET", "contracts/plans/") { list(store.read("contract_plans")) }

    route("POST", "reservations/create/", Auth.Required) {
        val body = body()
        val space = api.item("spaces", body.str("space"))
        val building = space.getValue("floor").jsonObject.getValue("building").jsonObject
        val plan = body.str("contractPlan")?.let { api.item("contract_plans", it) }
        val start = body.str("start")?.let { OffsetDateTime.parse(it) }
        val end = body.str("end")?.let { OffsetDateTime.parse(it) }
        val from = body.str("fromDate")?.let { LocalDate.parse(it) }
        val to = body.str("toDate")?.let { LocalDate.parse(it) }
        val (amount, points) = when {
            plan != null -> api.contractPrice(space, plan) to 0
            start != null && end != null -> {
                if (end <= start) throw ApiError(400, "invalid_dates", "La hora de fin debe ser posterior a la de inicio.")
                if (api.holding(space.id).any { r -> r.time("start")?.let { it < end } == true && r.time("end")?.let { it > start } == true })
                    throw ApiError(400, "unavailable", "El horario elegido ya no está disponible.")
                val hours = Duration.between(start, end).toMinutes().toBigDecimal().divide(BigDecimal(60), 2, RoundingMode.HALF_EVEN)
                money(api.unitPrice(space, "hour").multiply(hours)) to hours.setScale(0, RoundingMode.CEILING).toInt()
            }
            from != null && to != null -> {
                if (to < from) throw ApiError(400, "invalid_dates", "La fecha final debe ser posterior a la inicial.")
                val days = ChronoUnit.DAYS.between(from, to) + 1
                money(api.unitPrice(space, "day").multiply(BigDecimal(days))) to days.toInt()
            }
            else -> throw ApiError(400, "required", "Indica las fechas o el plan de la reserva.")
        }
        ok(store.insert("reservations", jsonOf(
            "owner" to me.id, "space" to space.id, "fromDate" to from, "toDate" to to, "start" to start, "end" to end,
            "status" to Status.INITIATED, "groupSize" to (body.str("groupSize")?.toInt() ?: 1), "subscription" to null,
            "pointsReservation" to null, "collaboratorPoints" to false, "contractPlan" to plan?.id, "contract" to null,
            "company" to null, "amount" to amount, "points" to points, "taxes" to building["taxes"], "invoiceRequested" to false,
            "fiscalDocument" to null, "coupon" to null, "couponAmount" to null,
            "firstAmount" to amount.takeIf { plan != null }, "lastAmount" to null, "price" to amount,
        )))
    }

    // The checkout's coupon and credits: a coupon takes its discount off the total, credits that
    // cover the reservation's points leave nothing to pay. New dates (the edit screen's
    // UpdateReservation) move it instead: ReservationDetails.kt.
    route("PATCH", "reservations/{pk}/", Auth.Required) {
        if (listOf("start", "fromDate").any { it in body() }) return@route reschedule()
        var r = api.mine(this)
        val body = body()
        val coupon = body.str("coupon")?.let { api.item("coupons", it) }
        if (coupon != null) {
            coupon.str("space")?.let { if (it != r.str("space")) throw ApiError(400, "coupon_space", "El cupón no aplica para este espacio.") }
            val total = total(r, couponed = false)
            val discount = coupon.str("percent")?.let { total.multiply(BigDecimal(it)).divide(BigDecimal(100), 2, RoundingMode.HALF_EVEN) }
                ?: BigDecimal(coupon.getValue("amount").jsonObject.str("amount")!!)
            r = r.with("coupon" to coupon.id, "couponAmount" to money(discount))
        } else if ("coupon" in body) {
            r = r.with("coupon" to null, "couponAmount" to null)
        }
        val subscription = body.str("subscription")?.toInt()
        val contract = body.str("pointsReservation")?.toInt()
        val balance = body.str("collaboratorPoints") == "true"
        val points = r.getValue("points").jsonPrimitive.int
        val available = when {
            subscription != null -> store.find("subscriptions", subscription)?.int("availablePoints")
            contract != null -> store.find("reservations", contract)?.takeIf { it.str("contract") != null }?.int("availablePoints")
            balance -> api.refunds(this).sumOf { it.int("points") - it.int("used") }
            else -> null
        }
        if ((subscription != null || contract != null || balance) && (available ?: 0) < points)
            throw ApiError(400, "not_enough_credits", "No tienes créditos suficientes para esta reserva.")
        if (listOf("subscription", "pointsReservation", "collaboratorPoints").any { it in body }) {
            r = r.with("subscription" to subscription, "pointsReservation" to contract, "collaboratorPoints" to balance,
                "amount" to if (available != null) money(BigDecimal.ZERO) else r["price"])
        }
        ok(store.update("reservations", r))
    }

    route("POST", "coupons/validate/", Auth.Required) {
        val code = required("coupon", body().str("coupon"))
        val now = OffsetDateTime.now()
        val coupon = store.table("coupons").firstOrNull { it.str("code").equals(code, ignoreCase = true) }
        if (coupon == null || coupon.time("fromDate")?.let { it > now } == true || coupon.time("toDate")?.let { it < now } == true ||
            coupon.str("quantity")?.let { coupon.int("redeemCount") >= it.toInt() } == true)
            throw ApiError(400, "invalid_coupon", "El cupón $code no es válido.")
        ok(coupon)
    }

    // Credits that cover the reservation, or a total the coupon brings within the negligible
    // amount, pay it; the credits it was set to use are spent.
    for (kind in listOf("points_payment", "negligible_payment")) route("POST", "reservations/{pk}/$kind/", Auth.Required) {
        val r = api.unpaid(this)
        val credited = r.str("subscription") != null || r.str("pointsReservation") != null || r.str("collaboratorPoints") == "true"
        if (total(r) > api.threshold(r) && !(credited && total(r, couponed = false).signum() == 0))
            throw ApiError(400, "not_payable", "El monto de la reserva requiere un pago.")
        if (credited) api.spend(this, r)
        ok(store.update("reservations", r.with("status" to Status.PAID)))
    }

    route("POST", "reservations/{pk}/company_payment/", Auth.Required) {
        val r = api.unpaid(this)
        val company = api.item("spaces", r.str("space"))["company"]?.takeIf { it != JsonNull }
            ?: throw ApiError(400, "not_company", "Este espacio no pertenece a una empresa.")
        ok(store.update("reservations", r.with("status" to Status.PAID, "company" to ((company as? JsonObject)?.get("id") ?: company))))
    }

    for (kind in listOf("openpay_payment", "openpay_contract")) route("PUT", "reservations/{pk}/$kind/", Auth.Required) {
        val r = api.unpaid(this)
        if (kind == "openpay_contract" && r.str("contractPlan") == null) throw ApiError(400, "not_contract", "La reserva no es un contrato.")
        store.update("reservations", r.with("status" to Status.PENDING))
        val now = OffsetDateTime.now()
        // The CLABE made just below ends in a fixed 7. A real CLABE's last digit is a check digit
        // computed from the other seventeen, so the reference is a well-formed CLABE only when
        // that computation happens to give 7. The agreement number is also the same for every
        // invoice.
        val invoice = store.insert("spei_invoices", jsonOf(
            "payment" to r.id, "reservation" to r.id, "amount" to money(total(r)), "dueDate" to now.plusDays(2), "expiresAt" to now.plusDays(2),
            "status" to 0, "agreement" to "1411217", "bank" to "BBVA", "description" to "Reserva ${r.id}", "created" to now,
        ))
        // The references the transfer quotes, made from the invoice: BBVA's under the agreement, and
        // the CLABE other banks send to.
        ok(store.update("spei_invoices", invoice.with("name" to "T1%08d".format(invoice.id), "clabe" to "012180" + "%011d".format(invoice.id) + "7")))
    }

    // A card payment only opens a payment intent: the reservation stays unpaid here.
    route("PUT", "reservations/{pk}/stripe_payment/mobile/", Auth.Required) {
        val r = api.unpaid(this)
        val card = api.card(this)
        val intent = store.insert("payment_intents", jsonOf("reservation" to r.id, "paymentMethod" to card.str("id"), "status" to "requires_confirmation"))
        // Stripe client secrets take the form of the intent's id, then "_secret_", then a random
        // part, and Stripe issues a new ephemeral key and its own customer id for each request.
        // This stub builds all three from local ids: the secret is "pi_" with the row id and
        // "_secret" with no random part, while the key and customer are fixed per collaborator. No
        // intent exists at Stripe, so a client that sends these values to Stripe would not find
        // them.
        ok(intent.with("clientSecret" to "pi_${intent.id}_secret", "ephemeralKey" to "ek_${me.id}", "customer" to "cus_${me.id}"))
    }

    route("PUT", "reservations/{pk}/stripe_contract/", Auth.Required) {
        val r = api.unpaid(this)
        if (r.str("contractPlan") == null) throw ApiError(400, "not_contract", "La reserva no es un contrato.")
        ok(store.update("reservations", r.with("status" to Status.PENDING, "paymentMethod" to api.card(this).str("id"))))
    }

    route("GET", "stripe/payment_methods/", Auth.Required) {
        ok(JsonArray(store.table("payment_methods").filter { it.str("collaborator") == "${me.id}" }.map { JsonObject(it - "collaborator") }))
    }

    route("POST", "stripe/setup_intent/mobile/", Auth.Required) {
        val intent = store.insert("setup_intents", jsonOf("collaborator" to me.id))
        // As with the payment intent, the setup intent secret here is "seti_" with the local row
        // id and a bare "_secret", not the random-suffixed secret Stripe returns. The ephemeral
        // key and customer are the same on every call for a collaborator, so no Stripe customer or
        // setup intent stands behind them.
        ok(jsonOf("setupIntent" to "seti_${intent.id}_secret", "ephemeralKey" to "ek_${me.id}", "customer" to "cus_${me.id}"))
    }

    for (table in listOf("reservations", "payments")) route("PATCH", "$table/{pk}/send_fiscal_document/", Auth.Required) {
        val item = store.table(table).firstOrNull { it.id == params["pk"]?.toIntOrNull() && it.str("owner") == "${me.id}" }
            ?: throw ApiError(404, "not_found", "No encontrado.")
        val file = form()["fiscalDocument"]?.takeIf { it.startsWith("file:") }?.removePrefix("file:")
            ?: throw ApiError(400, "required", "Adjunta el documento fiscal en PDF.")
        val saved = store.update(table, item.with("fiscalDocument" to file, "invoiceRequested" to true))
        ok(if (table == "payments") paymentDetail(saved) else saved)
    }
}

private fun StubApi.item(table: String, id: String?) =
    store.read(table).firstOrNull { it.id == id?.toIntOrNull() } ?: throw ApiError(404, "not_found", "No encontrado.")

private fun StubApi.holding(space: Int) =
    store.table("reservations").filter { it.str("space") == "$space" && it.int("status") != Status.CANCELLED }

private fun StubApi.mine(call: Call) = store.table("reservations")
    .firstOrNull { it.id == call.params["pk"]?.toIntOrNull() && it.str("owner") == "${call.me.id}" }
    ?: throw ApiError(404, "not_found", "Reserva no encontrada.")

private fun StubApi.unpaid(call: Call) = mine(call).also {
    if (it.int("status") == Status.PAID) throw ApiError(400, "already_paid", "La reserva ya está pagada.")
}

/** The collaborator's refunds, whose points not used yet are their balance. */
private fun StubApi.refunds(call: Call) = store.table("refunds").filter { it.str("collaborator") == "${call.me.id}" }

/** Takes the reservation's points from the credits it was set to use. */
private fun StubApi.spend(call: Call, r: JsonObject) {
    var points = r.int("points")
    val (table, id) = r.str("subscription")?.let { "subscriptions" to it.toInt() }
        ?: r.str("pointsReservation")?.let { "reservations" to it.toInt() } ?: ("refunds" to null)
    if (id != null) {
        val credit = store.find(table, id)!!
        store.update(table, credit.with("availablePoints" to credit.int("availablePoints") - points))
        return
    }
    for (refund in refunds(call)) {
        val used = minOf(points, refund.int("points") - refund.int("used"))
        points -= used
        store.update("refunds", refund.with("used" to refund.int("used") + used))
    }
}

private fun StubApi.threshold(r: JsonObject) = BigDecimal(
    store.table("payment_thresholds").firstOrNull { it.str("currency") == r.getValue("price").jsonObject.str("currencyCode") }?.str("amount") ?: "0"
)

private fun StubApi.unitPrice(space: JsonObject, interval: String): BigDecimal {
    val prices = space.getValue("intervalPrices").jsonArray.map { it.jsonObject }
    prices.firstOrNull { it.getValue("interval").jsonObject.str("type") == interval }?.let { return BigDecimal(it.getValue("price").jsonObject.str("amount")) }
    val price = BigDecimal(space.getValue("price").jsonObject.str("amount"))
    // Offices are priced by the month: a day is a thirtieth of it.
    return if (interval == "day") price.divide(BigDecimal(30), 2, RoundingMode.HALF_EVEN) else price
}

/** The space's price for the plan's interval, raised by the plan's (or the space's override) percentage. */
private fun StubApi.contractPrice(space: JsonObject, plan: JsonObject): JsonObject {
    val type = plan.getValue("interval").jsonObject.str("type")!!
    val base = space.getValue("intervalPrices").jsonArray.map { it.jsonObject }
        .firstOrNull { it.getValue("interval").jsonObject.str("type") == type }
        ?: throw ApiError(400, "plan_unavailable", "El plan no está disponible para este espacio.")
    val percent = space["contractIncreaseOverrides"]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.str("plan") == "${plan.id}" }?.str("percentageIncrease")
        ?: plan.str("percentageIncrease")!!
    val amount = BigDecimal(base.getValue("price").jsonObject.str("amount"))
    return money(amount + amount.multiply(BigDecimal(percent)).divide(BigDecimal(100), 2, RoundingMode.HALF_EVEN))
}

private fun StubApi.card(call: Call): JsonObject {
    val id = call.required("paymentMethodId", call.body().str("paymentMethodId"))
    return store.table("payment_methods").firstOrNull { it.str("id") == id && it.str("collaborator") == "${call.me.id}" }
        ?: throw ApiError(400, "invalid_payment_method", "La tarjeta no es válida.")
}

/** The amount with its taxes, less the coupon's discount (never below zero). */
private fun total(r: JsonObject, couponed: Boolean = true): BigDecimal {
    val amount = BigDecimal((r["amount"] as? JsonObject)?.str("amount") ?: "0")
    val taxes = (r["taxes"] as? JsonArray).orEmpty().sumOf { amount.multiply(BigDecimal(it.jsonObject.str("percent"))).divide(BigDecimal(100), 2, RoundingMode.HALF_EVEN) }
    val discount = (r["couponAmount"] as? JsonObject)?.str("amount")?.takeIf { couponed }?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    return maxOf(amount + taxes - discount, BigDecimal.ZERO)
}

private fun money(amount: BigDecimal) = jsonOf("amount" to amount.setScale(2, RoundingMode.HALF_EVEN).toPlainString(), "currencyCode" to "MXN")

private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.int ?: 0

private fun JsonObject.time(key: String) = str(key)?.let { OffsetDateTime.parse(it) }
