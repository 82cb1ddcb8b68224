package mx.telsalix.terminal1_connection.repository

import kotlinx.serialization.decodeFromString
import mx.telsalix.terminal1_connection.model.UserInputError
import mx.telsalix.terminal1_connection.model.format
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that processes responses and throws an [UserInputError]
 * if an HTTP code different to 2xx is found and the response has a valid
 * error message content.
 *
 * Example:
 * ```
 * {
 *   "error": 2031,
 *   "errorMessage": "One or more languajes are not supported",
 *   "field": "languajes"
 * }
 * ```
 *
 */

internal class UserInputErrorInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())
    return when (response.code) {
      in 200..299 -> response
      else -> response.processUserInputError()
    }
  }

  private fun Response.processUserInputError(): Response {
    this.getUserInputError()?.let { close(); throw it }
    return this;
  }

  private fun Response.getUserInputError(): UserInputError? {
    // Any read or decode failure counts as no error content, so the response then passes through
    // unchanged.
    return try {
      // Peeking buffers the whole body without consuming it, so a response returned unthrown is
      // still readable by the caller.
      val content = peekBody(Long.MAX_VALUE).string()
      format.decodeFromString<UserInputError?>(content)
    } catch (e: Exception) {
      null // No valid error message
    }
  }
}
