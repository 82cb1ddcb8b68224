// Stand-in for the app's backend, written for tests and local runs: plans, memberships
// (subscriptions/…) and day passes (day_passes/…), with the coupons that apply to them. Everything
// is created unpaid: SPEI hands out a transfer reference and a card gets a payment to confirm in
// Stripe's sheet; this server never marks either paid.
package stubs.apiserver

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

private const val INITIATED = 0
private const val INCOMPLETE = 1
private const val PAYMENT_PENDING = 1

fun StubApi.planRoutes() {
    route("GET", "subscriptions/plans") { list(store.read("plans")) }

    route("POST", "subscriptions/create/", Auth.Required) {
        val body = body()
        val plan = store.find("plans", body.int("plan") ?: 0) ?: throw ApiError(400, "invalid_plan", "El plan no existe.")
        ok(answer(store.insert("subscriptions", jsonOf(
            "plan" to plan.id, "collaborator" to me.id, "status" to INITIATED, "building" to body.int("building")?.let { building(it).id },
            "seats" to seats(body.int("seats")), "price" to plan["price"], "points" to plan["points"], "taxes" to plan["taxes"],
            "coupon" to null, "couponAmount" to null, "firstAmount" to plan["price"],
        ))))
    }

    route("PATCH", "subscriptions/{pk}/", Auth.Required) {
        val body = body()
        val subscription = unpaid("subscriptions")
        ok(answer(store.update("subscriptions", priced(subscription.with(
            "building" to (body.int("building")?.let { building(it).id } ?: subscription["building"]),
            "seats" to (body.int("seats")?.let { seats(it) } ?: subscription["seats"]),
            "coupon" to body.int("coupon")?.let { applicable(it, plan = subscription.int("plan")).id },
        )))))
    }

    route("PUT", "subscriptions/{pk}/openpay_payment/", Auth.Required) {
        val subscription = payableSubscription()
        store.update("subscriptions", subscription.with("status" to INCOMPLETE))
        ok(invoice(subscriptionTotal(subscription) - (subscription.amount("couponAmount") ?: BigDecimal.ZERO), "Membresía ${store.find("plans", subscription.int("plan")!!)?.str("name")}"))
    }

    route("PUT", "subscriptions/{pk}/stripe_payment/", Auth.Required) {
        required("paymentMethodId", body().str("paymentMethodId"))
        val subscription = store.update("subscriptions", payableSubscription().with("status" to INCOMPLETE))
        ok(subscription.with("taxes" to JsonArray(subscription.getValue("taxes").jsonArray.map { it.jsonObject.getValue("id") }), "latestPayment" to null))
    }

    route("POST", "day_passes/create/", Auth.Required) {
        val body = body()
        val (from, to) = dates(body)
        ok(store.insert("day_passes", priced(jsonOf(
            "collaborator" to me.id, "building" to body.int("building")?.let { building(it).id }, "fromDate" to from, "toDate" to to,
            "start" to null, "end" to null, "status" to INITIATED, "amount" to null, "taxes" to JsonArray(emptyList()),
            "invoiceRequested" to false, "coupon" to null, "couponAmount" to null,
        ), passes = 1)))
    }

    route("GET", "day_passes/{pk}/", Auth.Required) { ok(dayPass()) }

    route("PATCH", "day_passes/{pk}/", Auth.Required) {
        val body = body()
        val dayPass = unpaid("day_passes")
        val (from, to) = dates(body)
        ok(store.update("day_passes", priced(dayPass.with(
            "building" to body.int("buildingId")?.let { building(it).id }, "fromDate" to from, "toDate" to to,
            "coupon" to body.int("coupon")?.let { applicable(it, plan = null).id },
        ), passes = 1 + invitations(dayPass.id).size)))
    }

    route("GET", "day_passes/{pk}/invitations/", Auth.Required) { list(invitations(dayPass().id)) }

    // While the day pass is unpaid each assignment buys one more pass; once it is being paid the
    // passes are fixed and the assignments can't pass them.
    route("POST", "day_passes/{pk}/invitations/", Auth.Required) {
        val body = body()
        val dayPass = dayPass()
        val assigned = invitations(dayPass.id)
        val collaborator = body.int("collaborator")
        val email = body.str("email")?.trim()?.lowercase()
        if (collaborator == null && email.isNullOrEmpty()) throw ApiError(400, "required", "Indica a quién asignar el pase.")
        if (email != null && "@" !in email) throw ApiError(400, "invalid_email", "El correo no es válido.")
        if (email == me.str("email") || collaborator == me.id) throw ApiError(400, "own_pass", "Tu pase ya es tuyo.")
        if (assigned.any { (collaborator != null && it.int("collaborator") == collaborator) || (email != null && it.str("email") == email) })
            throw ApiError(400, "already_assigned", "Esta persona ya tiene un pase.")
        if (dayPass.int("status") != INITIATED && assigned.size + 1 >= dayPass.int("passes")!!)
            throw ApiError(400, "no_passes_left", "Ya asignaste todos los pases que compraste.")
        val invitation = store.insert("day_pass_invitations", jsonOf("dayPass" to dayPass.id, "collaborator" to collaborator, "email" to email))
        if (dayPass.int("status") == INITIATED) store.update("day_passes", priced(dayPass, passes = assigned.size + 2))
        ok(invitation)
    }

    route("DELETE", "day_passes/invitations/{pk}/", Auth.Required) {
        val invitation = store.find("day_pass_invitations", params.getValue("pk").toIntOrNull() ?: 0)
        val dayPass = invitation?.let { store.find("day_passes", it.int("dayPass")!!) }
        if (dayPass == null || dayPass.int("collaborator") != me.id) throw ApiError(404, "not_found", "No encontrado.")
        store.delete("day_pass_invitations", invitation.id)
        if (dayPass.int("status") == INITIATED) store.update("day_passes", priced(dayPass, passes = invitations(dayPass.id).size + 1))
        Reply(204)
    }

    route("PUT", "day_passes/{pk}/openpay_payment/", Auth.Required) {
        val dayPass = payable()
        store.update("day_passes", dayPass.with("status" to PAYMENT_PENDING))
        ok(invoice(net(dayPass), "Pase de día"))
    }

    // A card only opens a payment to confirm in the sheet: the day pass stays unpaid, so a closed
    // sheet can be tried again.
    route("PUT", "day_passes/{pk}/stripe_payment/mobile/", Auth.Required) {
        val method = required("paymentMethodId", body().str("paymentMethodId"))
        payable()
        ok(jsonOf("ephemeralKey" to "ek_${UUID.randomUUID()}", "clientSecret" to "pi_${UUID.randomUUID()}_secret",
            "paymentMethod" to method, "customer" to "cus_${me.id}", "status" to "requires_confirmation"))
    }
}

private fun JsonObject.int(key: String) = str(key)?.toIntOrNull()

private fun money(amount: BigDecimal) = jsonOf("amount" to amount.setScale(2, RoundingMode.HALF_EVEN).toPlainString(), "currencyCode" to "MXN")

private fun JsonObject.amount(key: String) = (this[key] as? JsonObject)?.str("amount")?.toBigDecimal()

private fun Call.building(id: Int) = store.find("buildings", id) ?: throw ApiError(400, "invalid_building", "La sede no existe.")

private fun seats(seats: Int?) = seats?.takeIf { it > 0 } ?: throw ApiError(400, "invalid_seats", "El número de membresías debe ser al menos 1.")

/** A coupon by its code, as long as it is in force and not used up. */
private fun Call.coupon(code: String): JsonObject {
    val coupon = store.read("coupons").firstOrNull { it.str("code").equals(code.trim(), ignoreCase = true) }
    val now = OffsetDateTime.now()
    if (coupon == null || coupon.str("fromDate")?.let { OffsetDateTime.parse(it) > now } == true ||
        coupon.str("toDate")?.let { OffsetDateTime.parse(it) < now } == true)
        throw ApiError(400, "invalid_coupon", "El cupón no es válido.")
    if (coupon.int("quantity")?.let { coupon.int("redeemCount")!! >= it } == true) throw ApiError(400, "coupon_used_up", "El cupón ya se agotó.")
    return coupon
}

/** A coupon for a membership of [plan] (or a day pass, plan null): not one for a space, and of that plan if it names plans. */
private fun Call.applicable(id: Int, plan: Int?): JsonObject {
    val coupon = coupon(store.find("coupons", id)?.str("code") ?: throw ApiError(400, "invalid_coupon", "El cupón no es válido."))
    val plans = coupon.getValue("plans").jsonArray.map { it.jsonObject.int("plan") }
    if (coupon.str("space") != null || coupon.str("spaceType") != null || (plans.isNotEmpty() && plan !in plans))
        throw ApiError(400, "coupon_not_applicable", "El cupón no aplica para esta compra.")
    return coupon
}

/** What the coupon [id] takes off [total]: its percent of it, or its amount, never more than the total. */
private fun Call.discount(id: Int?, total: BigDecimal): BigDecimal? = id?.let { store.find("coupons", it) }?.let { coupon ->
    (coupon.str("percent")?.toBigDecimal()?.let { total * it / BigDecimal(100) } ?: coupon.amount("amount") ?: BigDecimal.ZERO).min(total)
}

/** Price of all seats with taxes, as the app's Subscription.total figures it. */
private fun subscriptionTotal(subscription: JsonObject): BigDecimal {
    val subTotal = subscription.amount("price")!! * BigDecimal(subscription.int("seats")!!)
    return subscription.getValue("taxes").jsonArray.fold(subTotal) { sum, tax -> sum + subTotal * tax.jsonObject.str("percent")!!.toBigDecimal() / BigDecimal(100) }
}

private fun Call.priced(subscription: JsonObject) = subscription.with(
    "couponAmount" to discount(subscription.int("coupon"), subscriptionTotal(subscription))?.let { money(it) })

/** A membership being bought has no beneficiaries yet. */
private fun answer(subscription: JsonObject) = subscription.with("collaborations" to JsonArray(emptyList()))

/** A day pass: the building's day price with its taxes for each day of the range and each pass, the coupon taken off. */
private fun Call.priced(dayPass: JsonObject, passes: Int): JsonObject {
    val building = dayPass.int("building")?.let { store.find("buildings", it) }
    val days = ChronoUnit.DAYS.between(LocalDate.parse(dayPass.str("fromDate")), LocalDate.parse(dayPass.str("toDate"))) + 1
    val amount = building?.amount("dayPassPrice")?.let { price ->
        val subTotal = price * BigDecimal(days) * BigDecimal(passes)
        building.getValue("taxes").jsonArray.fold(subTotal) { sum, tax -> sum + subTotal * tax.jsonObject.str("percent")!!.toBigDecimal() / BigDecimal(100) }
    }
    return dayPass.with("passes" to passes, "amount" to amount?.let { money(it) }, "taxes" to (building?.get("taxes") ?: JsonArray(emptyList())),
        "couponAmount" to amount?.let { discount(dayPass.int("coupon"), it) }?.let { money(it) })
}

private fun net(dayPass: JsonObject) = dayPass.amount("amount")!! - (dayPass.amount("couponAmount") ?: BigDecimal.ZERO)

/** The range a day pass covers: from today on, its end not before its start. */
private fun dates(body: JsonObject): Pair<LocalDate, LocalDate> {
    val from = body.str("fromDate")?.let { LocalDate.parse(it) } ?: LocalDate.now()
    val to = body.str("toDate")?.let { LocalDate.parse(it) } ?: from
    if (from < LocalDate.now() || to < from) throw ApiError(400, "invalid_dates", "Las fechas no son válidas.")
    return from to to
}

private fun Call.owned(table: String, owner: String): JsonObject =
    store.find(table, params.getValue("pk").toIntOrNull() ?: 0)?.takeIf { it.int(owner) == me.id }
        ?: throw ApiError(404, "not_found", "No encontrado.")

private fun Call.dayPass() = owned("day_passes", "collaborator")

private fun Call.unpaid(table: String): JsonObject = owned(table, "collaborator").also {
    if (it.int("status") != INITIATED) throw ApiError(400, "already_paying", "El pago de esta compra ya está en curso.")
}

/** A membership to pay: its location chosen, unless its plan takes in every location. */
private fun Call.payableSubscription(): JsonObject = unpaid("subscriptions").also {
    if (it.int("building") == null && store.find("plans", it.int("plan")!!)?.str("allBuildings") != "true")
        throw ApiError(400, "building_required", "Elige la sede de tu membresía.")
}

private fun Call.payable(): JsonObject = unpaid("day_passes").also {
    if (it["amount"] !is JsonObject) throw ApiError(400, "building_required", "Elige la sede de tu pase.")
}

private fun Call.invitations(dayPass: Int) = store.table("day_pass_invitations").filter { it.int("dayPass") == dayPass }

/** An open SPEI transfer reference for [amount]. */
private fun Call.invoice(amount: BigDecimal, description: String): JsonObject {
    val now = OffsetDateTime.now()
    val id = (store.table("spei_invoices").maxOfOrNull { it.id } ?: 0) + 1
    return store.insert("spei_invoices", jsonOf(
        "payment" to id, "amount" to money(amount), "dueDate" to now.plusDays(3), "expiresAt" to now.plusDays(3), "status" to 0,
        "agreement" to "%07d".format(id), "bank" to "STP", "clabe" to "646180" + "%012d".format(me.id * 100_000L + id),
        "name" to "${me.str("firstName")} ${me.str("lastName")}", "description" to description, "created" to now,
    ))
}
