// Stand-in for the app's backend, written for tests and local runs: the invitations a collaborator
// sends and receives (access/invitations/…), and the active subscriptions they invite under
// (subscriptions/…). Invitations are the "invitations" table: a CreatedInvitation plus its sender
// ("owner"); answers show them as an Invitation or a ReceivedInvitation, the building filled in.
// Also the collaborator's own reservations (reservations/), which the new invitation offers.
package stubs.apiserver

import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonObject

private const val ACTIVE = 1
private const val CANCELLED = 3
private const val SUBSCRIPTION_ACTIVE = 2

fun StubApi.invitationRoutes() {
    // Still usable at the given time: not over yet (an invitation without an end lasts its day).
    val availableFrom = mapOf("available_from" to { item: JsonObject, value: String -> until(item) >= OffsetDateTime.parse(value) })

    route("GET", "access/invitations/", Auth.Required) {
        val id = me.id
        list(store.table("invitations").filter { it.int("owner") == id }.map { sent(it) }, availableFrom)
    }

    route("GET", "access/invitations/received/", Auth.Required) {
        val (id, email) = me.id to me.str("email")
        list(store.table("invitations").filter { it.int("collaborator") == id || it.str("email").equals(email, true) }
            .map { received(it) }, availableFrom)
    }

    route("GET", "access/invitations/{pk}/", Auth.Required) { ok(sent(ownInvitation())) }

    // Only the fields sent with a value change; an active invitation only, its end after its start.
    route("PATCH", "access/invitations/{pk}/update/", Auth.Required) {
        val invitation = activeInvitation()
        val body = body()
        val building = body.str("buildingID")?.toInt()?.also { pk ->
            store.find("buildings", pk) ?: throw ApiError(400, "invalid_building", "El edificio no existe.")
        }
        val changes = listOfNotNull(
            body.str("firstName")?.let { "firstName" to it }, body.str("lastName")?.let { "lastName" to it },
            building?.let { "building" to it }, body.str("start")?.let { "start" to it }, body.str("end")?.let { "end" to it },
        )
        val updated = invitation.with(*changes.toTypedArray())
        updated.str("end")?.let { if (OffsetDateTime.parse(it) <= OffsetDateTime.parse(updated.str("start"))) throw ApiError(400, "invalid_dates", "La hora de entrada debe ser anterior a la de salida.") }
        ok(created(store.update("invitations", updated)))
    }

    route("PATCH", "access/invitations/{pk}/cancel/", Auth.Required) {
        ok(created(store.update("invitations", activeInvitation().with("status" to CANCELLED))))
    }

    // The collaborator's own reservations to invite to; still usable at the given time, not cancelled.
    route("GET", "reservations/", Auth.Required) {
        val id = me.id
        list(store.table("reservations").filter { it.int("owner") == id }.map { thin(it) }, mapOf(
            "available_from" to { item, value -> item.int("status") != 3 && ends(item) >= OffsetDateTime.parse(value) },
        ))
    }

    route("GET", "subscriptions/", Auth.Required) {
        val id = me.id
        list(store.table("subscriptions").filter { it.int("collaborator") == id }.map { api.renderSubscription(it) })
    }

    // Invites under one of the collaborator's active subscriptions, at its building when it names one.
    route("POST", "subscriptions/{pk}/invitations/create/", Auth.Required) {
        val pk = params.getValue("pk").toIntOrNull()
        val subscription = store.table("subscriptions").firstOrNull { it.id == pk && it.int("collaborator") == me.id }
            ?: throw ApiError(404, "not_found", "No encontrado.")
        if (subscription.int("status") != SUBSCRIPTION_ACTIVE) throw ApiError(400, "subscription_inactive", "La membresía no está activa.")
        val body = body()
        val email = required("email", body.str("email")).lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "invalid_email", "El correo no es válido.")
        val building = body.str("building")?.toInt() ?: subscription.int("building")
            ?: throw ApiError(400, "required", "El campo building es obligatorio.")
        if (subscription.int("building").let { it != null && it != building } || store.find("buildings", building) == null)
            throw ApiError(400, "invalid_building", "La membresía no incluye ese edificio.")
        ok(created(store.insert("invitations", jsonOf(
            "collaborator" to body.str("collaborator")?.toInt(), "reservation" to null, "subscription" to subscription.id,
            "firstName" to body.str("firstName"), "lastName" to body.str("lastName"), "email" to email, "building" to building,
            "status" to ACTIVE, "start" to required("start", body.str("start")), "end" to body.str("end"), "owner" to me.id,
        ))))
    }
}

private fun JsonObject.int(key: String) = str(key)?.toInt()

private fun until(invitation: JsonObject): OffsetDateTime =
    invitation.str("end")?.let { OffsetDateTime.parse(it) } ?: OffsetDateTime.parse(invitation.str("start")).toLocalDate()
        .plusDays(1).atStartOfDay().atOffset(OffsetDateTime.parse(invitation.str("start")).offset)

private fun Call.ownInvitation(): JsonObject {
    val pk = params.getValue("pk").toIntOrNull()
    return store.table("invitations").firstOrNull { it.id == pk && it.int("owner") == me.id }
        ?: throw ApiError(404, "not_found", "No encontrado.")
}

private fun Call.activeInvitation() = ownInvitation().also {
    if (it.int("status") != ACTIVE) throw ApiError(400, "invitation_not_active", "La invitación ya no está activa.")
}

private fun created(invitation: JsonObject) = JsonObject(invitation - "owner")

private fun Call.building(invitation: JsonObject) = store.read("buildings").first { it.id == invitation.int("building") }

/** An Invitation: the invited collaborator's public account, the reservation and the building. */
private fun Call.sent(invitation: JsonObject) = created(invitation).with(
    "collaborator" to invitation.int("collaborator")?.let { store.find("collaborators", it) }?.let { JsonObject(it - "password" - "platform") },
    "thinReservation" to invitation.int("reservation")?.let { store.find("reservations", it) }?.let { r ->
        r.with("space" to store.read("spaces").first { it.id == r.int("space") }.with("isOnlyPlan" to false),
            "contractPlan" to r.int("contractPlan")?.let { store.find("contract_plans", it) })
    },
    "building" to building(invitation),
)

private fun Call.received(invitation: JsonObject) = created(invitation).with("building" to building(invitation))
