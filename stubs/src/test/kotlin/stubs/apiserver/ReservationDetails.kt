// Stand-in for the app's backend, written for tests and local runs: the reservations a collaborator
// takes part in (reservations/participant/, a reservation's detail, cancelling and moving it) and
// their invitations. Reservations are the "reservations"
// table of Reservations.kt, stored as the app's Reservation (its space by id); answers show them as
// a ThinReservation or a ReservationDetail, the space filled in.
package stubs.apiserver

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

private const val CANCELLED = 3
private const val INVITATION_ACTIVE = 1

fun StubApi.participationRoutes() {
    // Upcoming: not cancelled and not yet over at the given time; past: over by then.
    route("GET", "reservations/participant/", Auth.Required) {
        list(participating().map { thin(it) }, mapOf(
            "available_from" to { item, value -> item.int("status") != CANCELLED && ends(item) >= OffsetDateTime.parse(value) },
            "end__lte" to { item, value -> ends(item) <= OffsetDateTime.parse(value) },
        ))
    }

    route("GET", "reservations/{pk}/detail/", Auth.Required) { ok(detail(reservation())) }

    route("GET", "reservations/{pk}/invitations/", Auth.Required) {
        val pk = reservation().id
        list(store.table("invitations").filter { it.int("reservation") == pk }.map { invitation(it) })
    }

    route("PATCH", "reservations/{pk}/cancel/", Auth.Required) {
        val reservation = owned()
        ok(detail(store.update("reservations", reservation.with("status" to CANCELLED))))
    }

    route("POST", "reservations/{pk}/invitations/create/", Auth.Required) {
        val reservation = owned()
        val body = body()
        val email = required("email", body.str("email")).lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "invalid_email", "El correo no es válido.")
        val start = required("start", body.str("start"))
        val invitation = store.insert("invitations", jsonOf(
            "collaborator" to body.str("collaborator")?.toInt(), "reservation" to reservation.id, "subscription" to null,
            "firstName" to body.str("firstName"), "lastName" to body.str("lastName"), "email" to email,
            "building" to (body.str("building")?.toInt() ?: building(reservation).id), "status" to INVITATION_ACTIVE,
            "start" to start, "end" to body.str("end"), "owner" to me.id,
        ))
        ok(JsonObject(invitation - "owner"))
    }
}

/**
 * PATCH reservations/{pk}/ with the edit screen's UpdateReservation: only the fields sent with a
 * value change; new times must keep start before end and must not overlap another live reservation
 * of the same space.
 */
fun Call.reschedule(): Reply {
    val reservation = owned()
    val changes = body().filterValues { it !is JsonNull }.filterKeys {
        it in setOf("fromDate", "toDate", "start", "end", "groupSize", "subscription", "pointsReservation",
            "collaboratorPoints", "contractPlan", "coupon")
    }
    val updated = JsonObject(reservation + changes)
    val (start, end) = starts(updated) to ends(updated)
    if (start >= end) throw ApiError(400, "invalid_dates", "La fecha de inicio debe ser anterior a la de fin.")
    val taken = store.table("reservations").any {
        it.id != updated.id && it.int("space") == updated.int("space") && it.int("status") != CANCELLED &&
            starts(it) < end && ends(it) > start
    }
    if (taken) throw ApiError(400, "space_unavailable", "El espacio no está disponible en ese horario.")
    return ok(store.update("reservations", updated))
}

private fun JsonObject.int(key: String) = str(key)?.toInt()

/** The reservations the signed-in collaborator owns or holds an active invitation to. */
private fun Call.participating(): List<JsonObject> {
    val invited = store.table("invitations").filter {
        it.int("status") == INVITATION_ACTIVE && (it.int("collaborator") == me.id || it.str("email").equals(me.str("email"), true))
    }.mapNotNull { it.int("reservation") }.toSet()
    return store.table("reservations").filter { it.int("owner") == me.id || it.id in invited }
}

private fun Call.reservation(): JsonObject {
    val pk = params.getValue("pk").toIntOrNull()
    return participating().firstOrNull { it.id == pk } ?: throw ApiError(404, "not_found", "No encontrado.")
}

/** A reservation its owner may still change: upcoming and not cancelled. */
private fun Call.owned(): JsonObject {
    val reservation = reservation()
    if (reservation.int("owner") != me.id) throw ApiError(403, "permission_denied", "Solo quien reservó puede modificar la reserva.")
    if (reservation.int("status") == CANCELLED) throw ApiError(400, "reservation_cancelled", "La reserva ya está cancelada.")
    if (ends(reservation) < OffsetDateTime.now()) throw ApiError(400, "reservation_past", "La reserva ya terminó.")
    return reservation
}

// A reservation's space: stored by id, or already filled in, as thin() shows it to the list filters.
private fun Call.space(reservation: JsonObject) =
    store.read("spaces").first { it.id == ((reservation["space"] as? JsonObject)?.id ?: reservation.int("space")) }

private fun Call.building(reservation: JsonObject) = space(reservation).getValue("floor").jsonObject.getValue("building").jsonObject

private fun offset(building: JsonObject) = ZoneOffset.of(building.str("offset") ?: "Z")

/** When a reservation starts and ends: its times, or for an office its first and last days, whole. */
private fun Call.starts(r: JsonObject) = r.str("start")?.let { OffsetDateTime.parse(it) }
    ?: OffsetDateTime.of(LocalDate.parse(r.str("fromDate")), LocalTime.MIN, offset(building(r)))

fun Call.ends(r: JsonObject) = r.str("end")?.let { OffsetDateTime.parse(it) }
    ?: OffsetDateTime.of(LocalDate.parse(r.str("toDate")), LocalTime.MAX, offset(building(r)))

private fun Call.detail(reservation: JsonObject) = reservation.with("space" to space(reservation))

fun Call.thin(reservation: JsonObject) = reservation.with(
    "space" to space(reservation).with("isOnlyPlan" to false),
    "contractPlan" to reservation.int("contractPlan")?.let { store.find("contract_plans", it) }
        ?.let { it.with("interval" to (it["interval"] as? JsonObject)?.get("id")) },
)

private fun Call.publicCollaborator(id: Int?) = id?.let { store.find("collaborators", it) }?.let { JsonObject(it - "password" - "platform") }

private fun Call.invitation(invitation: JsonObject) = JsonObject(invitation.with(
    "collaborator" to publicCollaborator(invitation.int("collaborator")),
    "thinReservation" to invitation.int("reservation")?.let { pk -> store.table("reservations").firstOrNull { it.id == pk } }?.let { thin(it) },
    "building" to store.read("buildings").first { it.id == invitation.int("building") },
) - "owner")
