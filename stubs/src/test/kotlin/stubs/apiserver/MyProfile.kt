// Stand-in for the app's backend, written for tests and local runs: the endpoints of the profile's
// own screens: access QR and contract, memberships and their beneficiaries, day passes, office
// contracts with the companies they are assigned to and those companies' collaborations, refunds.
// Rows keep other tables' ids (collaborator, plan, building, space, company, subscription) and
// answers show the items those ids point to.
package stubs.apiserver

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

private const val ACTIVE = 2 // SubscriptionStatus.Active
private const val PAID = 2 // ReservationStatus.Paid, DayPassStatus.Paid
private const val INVITATION_OPEN = 0

fun StubApi.myProfileRoutes() {
    // A collaborator has access with an active membership (own or as a beneficiary), an office
    // contract or a paid day pass for today; the code stays the same until it is revoked.
    route("GET", "access/qrcode/", Auth.Required) {
        val id = me.id
        val today = LocalDate.now().toString()
        val hasAccess = api.memberships(id).isNotEmpty() || api.contracts(id).isNotEmpty() ||
            store.table("day_passes").any { it.num("collaborator") == id && it.num("status") == PAID &&
                it.str("fromDate")!! <= today && today <= it.str("toDate")!! }
        if (!hasAccess) throw ApiError(400, "access.no_access", "No tienes acceso activo a Terminal 1.")
        val code = store.table("qr_codes").firstOrNull { it.num("collaborator") == id }
            ?: store.insert("qr_codes", jsonOf("collaborator" to id, "code" to UUID.randomUUID().toString()))
        ok(JsonObject(code - "collaborator"))
    }

    route("GET", "help/contract/") { ok(jsonOf("contract" to "${api.url}media/help/contrato.pdf")) }

    route("GET", "subscriptions/available_subscriptions/", Auth.Required) {
        list(api.memberships(me.id).map { api.renderMembership(it) })
    }

    route("GET", "subscriptions/{pk}/", Auth.Required) { ok(api.renderSubscription(ownSubscription(param("pk")))) }

    route("POST", "subscriptions/{pk}/invitations/", Auth.Required) {
        val subscription = ownSubscription(param("pk"))
        val body = body()
        val email = required("email", body.str("email")).lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "invalid_email", "El correo no es válido.")
        val beneficiaries = store.table("subscription_collaborations").filter { it.num("subscription") == subscription.id }
            .map { store.find("collaborators", it.num("collaborator")!!)!!.str("email") }
        val invited = store.table("subscription_invitations")
            .filter { it.num("subscription") == subscription.id && it.num("status") == INVITATION_OPEN }.map { it.str("email") }
        if (email == me.str("email") || email in beneficiaries || email in invited)
            throw ApiError(400, "already_invited", "$email ya es beneficiario o tiene una invitación pendiente.")
        // The owner takes one seat.
        if (1 + beneficiaries.size + invited.size >= subscription.num("seats")!!)
            throw ApiError(400, "no_seats", "La membresía no tiene lugares disponibles.")
        ok(store.insert("subscription_invitations", jsonOf(
            "subscription" to subscription.id, "firstName" to required("firstName", body.str("firstName")),
            "lastName" to required("lastName", body.str("lastName")), "email" to email,
            "occupation" to body.str("occupation")?.ifBlank { null }, "status" to INVITATION_OPEN,
        )))
    }

    route("PATCH", "subscriptions/collaborations/{pk}/", Auth.Required) {
        val collaboration = store.find("subscription_collaborations", param("pk")) ?: throw notFound()
        ownSubscription(collaboration.num("subscription")!!)
        ok(api.renderBeneficiary(store.update("subscription_collaborations", collaboration.patch(body(), "occupation", "canUsePoints"))))
    }

    route("GET", "day_passes/", Auth.Required) {
        list(store.table("day_passes").filter { it.num("collaborator") == me.id }.map { api.renderDayPass(it) })
    }

    route("GET", "day_passes/{pk}/detail/", Auth.Required) {
        val dayPass = store.find("day_passes", param("pk"))?.takeIf { it.num("collaborator") == me.id } ?: throw notFound()
        ok(api.renderDayPass(dayPass))
    }

    route("GET", "reservations/available_contracts/", Auth.Required) {
        list(api.contracts(me.id).map { api.renderContract(it) })
    }

    // Only the contract's owner assigns it, to one of the companies they own, or to none.
    route("PATCH", "reservations/{pk}/company/", Auth.Required) {
        val contract = store.find("reservations", param("pk"))?.takeIf { it.num("contract") != null } ?: throw notFound()
        if (contract.num("owner") != me.id) throw ApiError(403, "not_owner", "Solo el titular puede cambiar la empresa del contrato.")
        val company = body().num("company")
        if (company != null && store.find("companies", company)?.num("owner") != me.id)
            throw ApiError(400, "invalid_company", "La empresa no existe o no es tuya.")
        ok(api.renderContract(store.update("reservations", contract.with("company" to company))))
    }

    route("GET", "companies/", Auth.Required) {
        list(store.table("companies").filter { it.num("owner") == me.id }.map { JsonObject(it - "owner") })
    }

    route("GET", "companies/collaborating/", Auth.Required) {
        list(store.table("company_collaborations").filter { it.num("collaborator") == me.id }.map {
            JsonObject(it - "collaborator").with("company" to api.thinCompany(it.num("company")!!))
        })
    }

    route("GET", "companies/{pk}/collaborations/", Auth.Required) {
        val company = ownCompany(param("pk"))
        list(store.table("company_collaborations").filter { it.num("company") == company.id }.map { api.renderCollaboration(it) })
    }

    route("PATCH", "companies/collaborations/{pk}/", Auth.Required) {
        val collaboration = store.find("company_collaborations", param("pk")) ?: throw notFound()
        ownCompany(collaboration.num("company")!!)
        ok(api.renderCollaboration(store.update("company_collaborations", collaboration.patch(body(), "occupation", "isPublic", "canReserve"))))
    }

    route("GET", "payments/refunds/", Auth.Required) {
        list(store.table("refunds").filter { it.num("collaborator") == me.id }.map { JsonObject(it - "collaborator") })
    }
}

/** Active memberships the collaborator owns or is a beneficiary of. */
private fun StubApi.memberships(id: Int): List<JsonObject> {
    val beneficiaryOf = store.table("subscription_collaborations").filter { it.num("collaborator") == id }.map { it.num("subscription") }
    return store.table("subscriptions").filter { it.num("status") == ACTIVE && (it.num("collaborator") == id || it.id in beneficiaryOf) }
}

/** Paid office contracts the collaborator owns, or that are assigned to a company where they may reserve. */
private fun StubApi.contracts(id: Int): List<JsonObject> {
    val companies = store.table("company_collaborations").filter { it.num("collaborator") == id && it.bool("canReserve") }.map { it.num("company") }
    return store.table("reservations").filter {
        it.num("contract") != null && it.num("status") == PAID && (it.num("owner") == id || (it.num("company") ?: 0) in companies)
    }
}

private fun StubApi.publicCollaborator(id: Int) = JsonObject(store.find("collaborators", id)!!.filterKeys {
    it in setOf("id", "picture", "firstName", "lastName", "email", "phone", "country", "occupation")
})

private fun StubApi.building(id: Int?) = id?.let { store.find("buildings", it) }

/** An AvailableSubscription: its plan as a NotificationPlan, its owner and building. */
private fun StubApi.renderMembership(row: JsonObject): JsonObject {
    val plan = store.find("plans", row.num("plan")!!)!!
    return row.with(
        "plan" to jsonOf("id" to plan.id, "name" to plan.str("name"), "interval" to (plan["interval"] as JsonObject).id,
            "intervalCount" to plan.num("intervalCount"), "allBuildings" to plan.bool("allBuildings")),
        "collaborator" to publicCollaborator(row.num("collaborator")!!), "building" to building(row.num("building")),
    )
}

/** A Subscription with its beneficiaries. */
fun StubApi.renderSubscription(row: JsonObject) = row.with("collaborations" to JsonArray(
    store.table("subscription_collaborations").filter { it.num("subscription") == row.id }.map { renderBeneficiary(it) }
))

private fun StubApi.renderBeneficiary(row: JsonObject) =
    JsonObject(row - "subscription").with("collaborator" to publicCollaborator(row.num("collaborator")!!))

private fun StubApi.renderDayPass(row: JsonObject) = JsonObject(row - "collaborator").with("building" to building(row.num("building")))

/** An AvailableReservation: its space (with floor and building) and its company as a ThinCompany. */
private fun StubApi.renderContract(row: JsonObject) = row.with(
    "space" to store.read("spaces").first { it.id == row.num("space") },
    "company" to row.num("company")?.let { thinCompany(it) },
)

private fun StubApi.thinCompany(id: Int): JsonObject {
    val company = store.find("companies", id)!!
    return JsonObject(company - "owner" - "rfc" - "denomination").with("country" to country(company.str("country")!!))
}

private fun StubApi.renderCollaboration(row: JsonObject) = row.with("collaborator" to publicCollaborator(row.num("collaborator")!!))

private fun Call.param(name: String) = params.getValue(name).toIntOrNull() ?: throw notFound()

private fun notFound() = ApiError(404, "not_found", "No encontrado.")

private fun Call.ownSubscription(id: Int): JsonObject {
    val subscription = store.find("subscriptions", id) ?: throw notFound()
    if (subscription.num("collaborator") != me.id) throw ApiError(403, "not_owner", "Solo el titular puede administrar esta membresía.")
    return subscription
}

private fun Call.ownCompany(id: Int): JsonObject {
    val company = store.find("companies", id) ?: throw notFound()
    if (company.num("owner") != me.id) throw ApiError(403, "not_owner", "Solo el dueño puede administrar esta empresa.")
    return company
}

/** [row] with the [fields] that [body] sends with a value; a null leaves the field as it is. */
private fun JsonObject.patch(body: JsonObject, vararg fields: String) =
    this.with(*fields.mapNotNull { key -> body[key]?.takeIf { it !is JsonNull }?.let { key to it } }.toTypedArray())

private fun JsonObject.num(key: String) = str(key)?.toIntOrNull()

private fun JsonObject.bool(key: String) = this[key]?.jsonPrimitive?.booleanOrNull == true
