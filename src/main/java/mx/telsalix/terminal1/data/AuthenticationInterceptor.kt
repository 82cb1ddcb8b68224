/*
 * Adds headers to each outgoing OkHttp request before passing it down the chain. When the Retrofit
 * method behind the request carries the Authenticate annotation, it asks CollaboratorManager for
 * the Authorization value. If none is available, the request fails only when that annotation
 * requires authentication. Every request also gets an Accept-Language header from the app's
 * current locale.
 */
package mx.telsalix.terminal1.data

import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.repository.Authenticate
import mx.telsalix.terminal1_connection.repository.AuthenticationType
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationInterceptor @Inject constructor(val collaboratorManager: CollaboratorManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()
        // Retrofit tags the requests it builds with an Invocation. Requests made outside Retrofit
        // have no tag, so they skip the authentication step entirely.
        val invocation = original.tag(Invocation::class.java)
        invocation?.method()?.let { method ->
            method.getAnnotation(Authenticate::class.java)?.let {
                // Do Auth
                collaboratorManager.getAuthentication()?.let { authentication ->
                    requestBuilder.addHeader("Authorization", authentication)
                } ?: run {
                    // Optional endpoints continue without the header. Because AuthenticationError
                    // is an IOException, the calling Retrofit method sees an ordinary I/O failure.
                    if (it.authenticationType == AuthenticationType.Required) {
                        throw AuthenticationError("Error de autorización", "not_authenticated")
                    }
                }
            }
        }

        // Takes the first locale of the app's configuration, so Terminal1Application.instance must
        // already be set before any request runs.
        val languaje = Terminal1Application.instance.resources.configuration.locales.get(0).language
        requestBuilder.addHeader("Accept-Language", languaje)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
