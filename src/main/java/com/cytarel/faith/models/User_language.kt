/*
 * Holds one language entry filled by Gson from matching JSON keys; each field is nullable, so an
 * absent key stays null.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User_language {
    @SerializedName("language_id")
    @Expose
    var language_id: String? = null

    @SerializedName("language_name")
    @Expose
    var language_name: String? = null

    @SerializedName("local_name")
    @Expose
    var local_name: String? = null

    @SerializedName("short_code")
    @Expose
    var short_code: String? = null

    // Filled in by Gson; read-only for callers
    @SerializedName("is_rtl")
    @Expose
    var isRtl: Boolean? = null
        /**
         * Gson writes the backing field by reflection, bypassing this private setter.
         */
        private set
}
