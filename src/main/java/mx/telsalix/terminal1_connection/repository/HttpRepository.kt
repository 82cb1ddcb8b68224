package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.format
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the one Retrofit instance every service is created from: JSON in the model's [format],
 * the filters' query names decoded by [QueryInterceptor], then the given [interceptors] in order.
 */
class HttpRepository(baseUrl: String, vararg interceptors: Interceptor) {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().apply {
            addInterceptor(QueryInterceptor)
            interceptors.forEach { addInterceptor(it) }
        }.build())
        .addConverterFactory(format.asConverterFactory("application/json".toMediaType()))
        .build()
}
