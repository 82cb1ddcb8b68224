// Stand-in for the app's backend, written for tests and local runs: the spaces list with its search,
// filters and availability window, a space's detail, the amenities, and custom space requests
// (kept in the "space_requests" table).
package stubs.apiserver

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.json.JsonObject

fun StubApi.spaceRoutes() {
    // dates_after/dates_before (offices) and times_after/times_before (meeting rooms) keep the
    // spaces that no live reservation takes within the asked window.
    route("GET", "spaces/", Auth.IfAvailable) {
        val window = query.toMap()
        list(store.read("spaces"), listOf("dates_after", "dates_before", "times_after", "times_before").associateWith {
            { space: JsonObject, _: String -> store.isFree(space.id, window) }
        })
    }

    route("GET", "spaces/{pk}/", Auth.IfAvailable) {
        val pk = params.getValue("pk").toIntOrNull()
        ok(store.read("spaces").firstOrNull { it.id == pk } ?: throw ApiError(404, "not_found", "No encontrado."))
    }

    route("GET", "spaces/amenities/") { list(store.read("amenities")) }

    route("POST", "help/space_request/") {
        val request = body()
        val email = required("email", request.str("email"))
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "invalid_email", "El correo no es válido.")
        request.str("building")?.let { id ->
            store.find("buildings", id.toInt()) ?: throw ApiError(400, "invalid_building", "La ubicación no existe.")
        }
        ok(store.insert("space_requests", jsonOf(
            "name" to request.str("name"), "email" to email, "capacity" to required("capacity", request.str("capacity")),
            "building" to request.str("building")?.toInt(), "detail" to required("detail", request.str("detail")),
        )))
    }
}

/** Whether no reservation of [space] but a cancelled one (status 3) overlaps the window's dates and times. */
private fun Store.isFree(space: Int, window: Map<String, String>): Boolean {
    val fromDate = window["dates_after"]?.let(LocalDate::parse)
    val toDate = window["dates_before"]?.let(LocalDate::parse)
    val start = window["times_after"]?.let(OffsetDateTime::parse)
    val end = window["times_before"]?.let(OffsetDateTime::parse)
    return table("reservations").none { r ->
        r.str("space")?.toInt() == space && r.str("status") != "3" && run {
            val days = r.str("fromDate")?.let(LocalDate::parse) to r.str("toDate")?.let(LocalDate::parse)
            val times = r.str("start")?.let(OffsetDateTime::parse) to r.str("end")?.let(OffsetDateTime::parse)
            val dayClash = days.first != null && days.second != null &&
                (toDate == null || days.first!! <= toDate) && (fromDate == null || days.second!! >= fromDate)
            val timeClash = times.first != null && times.second != null &&
                (end == null || times.first!! < end) && (start == null || times.second!! > start)
            (fromDate != null || toDate != null) && dayClash || (start != null || end != null) && timeClash
        }
    }
}
