// Stand-in for the app's backend, written for tests and local runs: the account endpoints
// (collaborators/…, notifications/devices/). Accounts are the "collaborators" table: a Collaborator
// without its token, plus its password; each signup or login hands out a fresh session token.
package stubs.apiserver

import java.util.UUID
import kotlinx.serialization.json.JsonObject

/**
 * Registers the account and device routes on the stub server. Each handler reads its form or JSON
 * body and works on the store's tables. It then answers with JSON or throws ApiError, which
 * carries a status, a code and a Spanish message.
 */
fun StubApi.accountRoutes() {
    route("GET", "collaborators/countries/") { list(store.read("countries")) }

    route("POST", "collaborators/signup/") {
        val form = form()
        val email = required("email", form["email"]).lowercase()
        if (api.account(email) != null) throw ApiError(400, "email_taken", "Ya existe una cuenta con este correo.")
        if ("@" !in email) throw ApiError(400, "invalid_email", "El correo no es válido.")
        // The stored row keeps password and platform, which render drops from replies. A missing
        // or blank country defaults to "MX", and an unknown code fails with invalid_country.
        val account = store.insert("collaborators", jsonOf(
            "firstName" to required("firstName", form["firstName"]), "lastName" to required("lastName", form["lastName"]), "email" to email,
            "password" to required("password", form["password"]), "picture" to api.picture(form["picture"]),
            "phone" to form["phone"]?.ifBlank { null }, "country" to api.country(form["country"]?.ifBlank { null } ?: "MX"),
            "isPublic" to false, "occupation" to form["occupation"]?.ifBlank { null }, "canCreateCompany" to true,
            "hasCompany" to false, "availablePoints" to 0, "isTermsAccepted" to true, "language" to "es",
            "isExternal" to false, "platform" to form["platform"]?.toIntOrNull(),
        ))
        // Signing up also signs in: the reply already carries a new session token.
        ok(api.session(account))
    }

    route("POST", "collaborators/login/") {
        val credentials = body()
        val account = api.account(credentials.str("email").orEmpty())
        // An unknown email and a wrong password give the same error. Passwords are compared as
        // stored, plain text.
        if (account == null || account.str("password") != credentials.str("password"))
            throw ApiError(400, "invalid_credentials", "El correo o la contraseña son incorrectos.")
        ok(api.session(account))
    }

    route("POST", "collaborators/password_recovery/") {
        // Only checks that the account exists; nothing is sent or changed.
        api.account(body().str("email").orEmpty()) ?: throw ApiError(400, "email_not_found", "No existe una cuenta con este correo.")
        ok(jsonOf())
    }

    route("GET", "collaborators/", Auth.Required) { ok(render(me, token!!)) }

    route("PATCH", "collaborators/", Auth.Required) {
        val form = form()
        // Only the keys present in the form change. isPublic is true only for "true" in any letter
        // case, so "TRUE" gives true and "yes" gives false. Country and picture are resolved as in
        // signup.
        val changes = listOf("firstName", "lastName", "phone", "occupation").mapNotNull { key -> form[key]?.let { key to it } } +
            listOfNotNull(
                form["isPublic"]?.let { "isPublic" to it.equals("true", ignoreCase = true) },
                form["country"]?.let { "country" to api.country(it) },
                form["picture"]?.let { "picture" to api.picture(it) },
            )
        ok(render(store.update("collaborators", me.with(*changes.toTypedArray())), token!!))
    }

    route("PATCH", "collaborators/logout/", Auth.Required) {
        // Only this session's token and the device with this collaborator and identifier are
        // dropped. The account's other sessions and devices stay.
        val (id, identifier) = me.id to body().str("identifier")
        api.tokens.remove(token)
        store.table("devices").removeIf { it.str("collaborator") == "$id" && it.str("identifier") == identifier }
        ok(jsonOf())
    }

    route("DELETE", "collaborators/delete/", Auth.Required) {
        val id = me.id
        // Deletion removes every session token that maps to this account, and all of its devices.
        store.delete("collaborators", id)
        api.tokens.values.removeIf { it == id }
        store.table("devices").removeIf { it.str("collaborator") == "$id" }
        Reply(204)
    }

    // One device per identifier: registering again moves it to this collaborator and token.
    route("POST", "notifications/devices/", Auth.Required) {
        val body = body()
        val device = jsonOf("identifier" to required("uuid", body.str("uuid")),
            "token" to required("notificationsToken", body.str("notificationsToken")), "collaborator" to me.id)
        // Looked up by identifier whatever its collaborator. The update keeps the row's id, so the
        // device ends up with the new token and collaborator.
        val known = store.table("devices").firstOrNull { it.str("identifier") == device.str("identifier") }
        ok(known?.let { store.update("devices", device.with("id" to it.id)) } ?: store.insert("devices", device))
    }
}

fun StubApi.account(email: String) = store.table("collaborators").firstOrNull { it.str("email").equals(email, ignoreCase = true) }

fun StubApi.country(code: String) = store.table("countries").firstOrNull { it.str("code").equals(code, ignoreCase = true) }
    ?: throw ApiError(400, "invalid_country", "El país $code no existe.")

/** A picture part sent as a file is kept under a media URL; sent as text it is taken as the URL. */
fun StubApi.picture(part: String?) = part?.ifBlank { null }?.let { if (it.startsWith("file:")) "${url}media/collaborators/${it.removePrefix("file:")}" else it }

/**
 * The token is a random UUID without its dashes, which is 32 hex characters. Tokens map to the
 * account id, and one account may hold several at once.
 */
fun StubApi.session(account: JsonObject): JsonObject {
    val token = UUID.randomUUID().toString().replace("-", "")
    tokens[token] = account.id
    return render(account, token)
}

/** The Collaborator the app decodes: the account without its password, with the session's token. */
fun render(account: JsonObject, token: String) = JsonObject(account - "password" - "platform").with("token" to token)
