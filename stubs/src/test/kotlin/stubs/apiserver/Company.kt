// Stand-in for the app's backend, written for tests and local runs: creating and editing the
// collaborator's own company, inviting collaborators to it and removing them, and the visible
// collaborations of a company. The company reads and collaboration edits are in MyProfile.kt; rows
// are the "companies" (with their "owner") and "company_collaborations" tables.
package stubs.apiserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

private const val INVITATION_PENDING = 0 // CollaborationInvitationStatus's first state

fun StubApi.companyRoutes() {
    route("POST", "companies/create/", Auth.Required) {
        if (me["canCreateCompany"]?.jsonPrimitive?.booleanOrNull != true)
            throw ApiError(403, "cannot_create_company", "Tu cuenta no puede crear empresas.")
        if (store.table("companies").any { it.str("owner") == "${me.id}" })
            throw ApiError(400, "company_exists", "Ya tienes una empresa registrada.")
        val company = store.insert("companies", companyFields(jsonOf("isPublic" to true, "owner" to me.id), form()))
        store.update("collaborators", me.with("hasCompany" to true))
        ok(JsonObject(company - "owner"))
    }

    // Only the parts sent change; the app sends them all but the logo.
    route("PATCH", "companies/{pk}/", Auth.Required) {
        val company = ownedCompany(params.getValue("pk"))
        ok(JsonObject(store.update("companies", companyFields(company, form())) - "owner"))
    }

    route("POST", "companies/{pk}/collaborations/invitations/", Auth.Required) {
        val company = ownedCompany(params.getValue("pk"))
        val body = body()
        val email = required("email", body.str("email")).lowercase()
        if ("@" !in email) throw ApiError(400, "invalid_email", "El correo no es válido.")
        val members = store.table("company_collaborations").filter { it.str("company") == "${company.id}" }
            .mapNotNull { store.find("collaborators", it.str("collaborator")!!.toInt())?.str("email") }
        if (email in members) throw ApiError(400, "already_collaborator", "Esta persona ya colabora en tu empresa.")
        val invitation = store.insert("company_invitations", jsonOf(
            "company" to company.id, "firstName" to required("firstName", body.str("firstName")),
            "lastName" to required("lastName", body.str("lastName")), "email" to email,
            "occupation" to body.str("occupation"), "status" to INVITATION_PENDING,
        ))
        ok(JsonObject(invitation - "company"))
    }

    route("DELETE", "companies/collaborations/{pk}/", Auth.Required) {
        val collaboration = store.table("company_collaborations").firstOrNull { "${it.id}" == params["pk"] }
            ?: throw ApiError(404, "not_found", "No encontrado.")
        ownedCompany(collaboration.str("company")!!)
        store.delete("company_collaborations", collaboration.id)
        Reply(204)
    }

    // The public collaborations of the companies the collaborator owns or collaborates in;
    // filtered by `company` through the generic field filters.
    route("GET", "companies/collaborations/visible/", Auth.Required) {
        val mine = store.table("companies").filter { it.str("owner") == "${me.id}" }.map { it.id } +
            store.table("company_collaborations").filter { it.str("collaborator") == "${me.id}" }.map { it.str("company")!!.toInt() }
        list(store.table("company_collaborations").filter { it.str("company")!!.toInt() in mine && it.str("isPublic") == "true" }.map { row ->
            val person = store.find("collaborators", row.str("collaborator")!!.toInt())!!
            row.with("collaborator" to JsonObject(person.filterKeys {
                it in setOf("id", "picture", "firstName", "lastName", "email", "phone", "country", "occupation")
            }))
        })
    }
}

private fun Call.ownedCompany(pk: String): JsonObject {
    val company = store.table("companies").firstOrNull { "${it.id}" == pk } ?: throw ApiError(404, "not_found", "No encontrado.")
    if (company.str("owner") != "${me.id}") throw ApiError(403, "not_owner", "Solo el dueño puede administrar esta empresa.")
    return company
}

/** [company] with the multipart [form]'s fields; name and about may not be blank. */
private fun Call.companyFields(company: JsonObject, form: Map<String, String>): JsonObject {
    val text = listOf("phone", "site", "rfc", "denomination").mapNotNull { key -> form[key]?.let { key to it.ifBlank { null } } }
    return company.with(
        "name" to required("name", form["name"] ?: company.str("name")),
        "about" to required("about", form["about"] ?: company.str("about")),
        *text.toTypedArray(),
        "country" to (form["country"]?.let { api.country(it).str("code") } ?: company.str("country") ?: "MX"),
        "isPublic" to (form["isPublic"]?.equals("true", ignoreCase = true) ?: company["isPublic"]),
        "logo" to (form["logo"]?.let { "${api.url}media/companies/${it.removePrefix("file:")}" } ?: company.str("logo")),
    )
}
