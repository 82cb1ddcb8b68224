package mx.telsalix.terminal1_connection.repository

/**
 * The possible values of [Authenticate], which specify when a [request][okhttp3.Request] should
 * carry the authentication information.
 */
public enum class AuthenticationType {
    /** Requires authentication for the request. */
    Required,
    /** Sends the authentication information only in case it exists. */
    SendIfAvailable
}
