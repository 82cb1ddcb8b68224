package mx.telsalix.terminal1_connection.repository

import mx.telsalix.terminal1_connection.model.Coupon
import mx.telsalix.terminal1_connection.model.Paginated
import mx.telsalix.terminal1_connection.model.ValidateCoupon

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryName

/**
 * Repository that handles all of the information related to the coupons.
 */
interface CouponsRepository {

    /** Get the coupons matching the [query]. */
    @GET("coupons/")
    suspend fun coupons(@QueryName vararg query: Any): Paginated<Coupon>

    /** Validates the coupon described by [validateCoupon]. */
    @Authenticate
    @POST("coupons/validate/")
    suspend fun validateCoupon(@Body validateCoupon: ValidateCoupon): Coupon
}
