/*
 * Logs each request's encoded path at debug level under the "API" tag, then forwards the request
 * unchanged.
 */
package mx.telsalix.terminal1.data

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.encodedPath
        Log.d("API", url)
        return chain.proceed(chain.request())
    }
}
