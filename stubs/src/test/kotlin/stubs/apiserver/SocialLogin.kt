// Stand-in for the app's backend, written for tests and local runs: sign-in with Google and Facebook
// (collaborators/login/google/, collaborators/login/facebook/). The "identity_tokens" table holds
// the tokens each provider would vouch for and the person each names; that person's account is
// logged in, and created on first use.
package stubs.apiserver

fun StubApi.socialLoginRoutes() {
    for (provider in listOf("google", "facebook")) route("POST", "collaborators/login/$provider/") {
        val token = required("token", body().str("token"))
        val person = store.table("identity_tokens").firstOrNull { it.str("provider") == provider && it.str("token") == token }
            ?: throw ApiError(400, "invalid_token", "No se pudo verificar tu cuenta.")
        val account = api.account(person.str("email")!!) ?: store.insert("collaborators", jsonOf(
            "firstName" to person.str("firstName"), "lastName" to person.str("lastName"), "email" to person.str("email"),
            "picture" to null, "phone" to null, "country" to api.country("MX"), "isPublic" to false, "occupation" to null,
            "canCreateCompany" to true, "hasCompany" to false, "availablePoints" to 0, "isTermsAccepted" to true,
            "language" to "es", "isExternal" to false,
        ))
        ok(api.session(account))
    }
}
