/*
 * Coupon validation response that wraps a CouponModel with a success flag and message.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CouponCodeResponse : Serializable {
    @SerializedName("data")
    var couponModel: CouponModel? = null

    /**
     * Defaults to false, so a response with no success key reads as failure.
     */
    @SerializedName("success")
    @Expose
    var isSuccess: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null
}
