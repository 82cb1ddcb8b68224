package mx.telsalix.terminal1_connection.repository

/**
 * Marks a request that should carry the authentication information.
 *
 * [AuthenticationType.Required] requires authentication, while [AuthenticationType.SendIfAvailable] only sends the
 * authentication information in case there is any.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Authenticate(
    val authenticationType: AuthenticationType = AuthenticationType.Required
)
