/*
 * Rewrites each request URL passing through it so the query is sent in decoded form. Retrofit
 * percent-encodes '=' and '&' inside @QueryName strings such as 'ordering=-date'. Decoding turns
 * them back into separators, so 'ordering%3D-date' becomes 'ordering=-date'.
 */
package mx.telsalix.terminal1_connection.repository

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

object QueryInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val query = url.query
        if (query != null) {
            // Swap the encoded query for its decoded form before sending
            return chain.proceed(
                request.newBuilder().url(
                    url.toString().replace(
                        url.encodedQuery!!,
                        query
                    )
                ).build()
            )
        }
        return chain.proceed(request)
    }
}
