package mx.telsalix.terminal1

/**
 * How a collaborator logged in or signed up; display is the method reported to analytics.
 */
enum class LoginMethod(val display: String) {
    FORM("form"),
    GOOGLE("google"),
    FACEBOOK("facebook")
}
