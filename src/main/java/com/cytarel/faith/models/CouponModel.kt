/*
 * Coupon details that Gson parses, holding an id and two prices kept as strings.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CouponModel : Serializable {
    /**
     * Stays 0 when the JSON has no coupon_id key.
     */
    @SerializedName("coupon_id")
    @Expose
    var coupon_id = 0

    @SerializedName("discounted_price")
    @Expose
    var discounted_price: String? = null
        /**
         * Gson writes the field reflectively, so the private setter blocks only other Kotlin
         * callers.
         */
        private set

    @SerializedName("price")
    @Expose
    var price: String? = null
        private set
}
