// Stand-in for the app's backend, written for tests and local runs: the directory (directory/…) of
// public collaborators, public companies with their public collaborators, and alliance companies
// with the discount QR code. Companies are the "companies" table (the app's Company: its country
// by code), company members the "company_collaborations" table (collaborator and company by id),
// alliances the "alliance_companies" table (the app's AllianceCompany).
package stubs.apiserver

import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

fun StubApi.directoryRoutes() {
    route("GET", "directory/collaborators/", Auth.Required) {
        list(store.table("collaborators").filter { it.bool("isPublic") }.map { person ->
            val roles = store.table("company_collaborations").filter { it.int("collaborator") == person.id }
            JsonObject(person.filterKeys { it in setOf("id", "picture", "firstName", "lastName", "email", "phone", "country", "occupation") })
                .with("collaborations" to JsonArray(roles.mapNotNull { role ->
                    store.find("companies", role.int("company")!!)?.let { jsonOf("occupation" to role.str("occupation"), "name" to it.str("name"), "logo" to it.str("logo")) }
                }))
        })
    }

    route("GET", "directory/companies/", Auth.Required) { list(store.table("companies").filter { it.bool("isPublic") }.map { company(it) }) }

    route("GET", "directory/companies/{pk}/", Auth.Required) { ok(company(publicCompany())) }

    route("GET", "directory/companies/{pk}/collaborators/", Auth.Required) {
        val pk = publicCompany().id
        list(store.table("company_collaborations").filter { it.int("company") == pk && it.bool("isPublic") }.mapNotNull { role ->
            store.find("collaborators", role.int("collaborator")!!)?.let { role.with("collaborator" to JsonObject(it - "password" - "platform")) }
        })
    }

    route("GET", "directory/alliance_company/", Auth.Required) {
        list(store.table("alliance_companies").map { JsonObject(it.filterKeys { key -> key in setOf("id", "name", "percent", "amount", "logo") }) })
    }

    route("GET", "directory/alliance_company/{pk}/", Auth.Required) {
        val pk = params.getValue("pk").toIntOrNull()
        ok(store.table("alliance_companies").firstOrNull { it.id == pk } ?: throw ApiError(404, "not_found", "No encontrado."))
    }

    // Alliance discounts are for members: a code only with an active subscription of one's own or
    // as a beneficiary, else none.
    route("GET", "directory/alliance_company/qrcode/", Auth.Required) {
        val id = me.id
        val beneficiary = store.table("subscription_collaborations").filter { it.int("collaborator") == id }.map { it.int("subscription") }
        val member = store.table("subscriptions").any { (it.int("collaborator") == id || it.id in beneficiary) && it.int("status") == 2 }
        ok(jsonOf("code" to if (member) "ALLIANCE-$id-${UUID.randomUUID()}" else null))
    }
}

private fun JsonObject.int(key: String) = str(key)?.toInt()

private fun JsonObject.bool(key: String) = str(key) == "true"

private fun Call.publicCompany(): JsonObject {
    val pk = params.getValue("pk").toIntOrNull()
    return store.table("companies").firstOrNull { it.id == pk && it.bool("isPublic") } ?: throw ApiError(404, "not_found", "No encontrado.")
}

/** A PublicCompany: the company's public fields, its country in full. */
private fun Call.company(company: JsonObject) =
    JsonObject(company.filterKeys { it in setOf("id", "name", "about", "logo", "phone", "site") }).with("country" to api.country(company.str("country")!!))
