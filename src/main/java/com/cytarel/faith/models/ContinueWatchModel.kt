/*
 * Gson fills this continue-watching entry from JSON, and it is Serializable for Java
 * serialization. Every JSON-backed field is nullable, and cardType has a non-null default.
 */
package com.cytarel.faith.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ContinueWatchModel : Serializable {

    @SerializedName("is_free_video")
    var is_free_video: Boolean? = null

    @SerializedName("producer")
    var producer: String? = null

    @SerializedName("video_flag")
    var video_flag: Int? = null

    /**
     * The JSON key category_id fills category_id_list, so renaming this property leaves parsing
     * unchanged.
     */
    @SerializedName("category_id")
    var category_id_list: List<String>? = null

    @SerializedName("category_name")
    var category_name: List<String>? = null

    @SerializedName("languagename")
    var languagename: List<String>? = null

    @SerializedName("languageid")
    var languageid: List<String>? = null

    /**
     * Duration and percentage arrive as strings, so numeric use needs parsing.
     */
    @SerializedName("watched_duration")
    var watched_duration: String? = null

    @SerializedName("resolution")
    var resolution: String? = null

    @SerializedName("watched_percentage")
    var watched_percentage: String? = null

    @SerializedName("show_id")
    var show_id: String? = null

    @SerializedName("show_name")
    var show_name: String? = null

    @SerializedName("synopsis")
    var synopsis: String? = null

    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("year")
    var year: String? = null

    /**
     * Gson reads a JSON key named cardType by field name if present; otherwise the no-arg
     * constructor keeps the empty default.
     */
    var cardType: String = ""


}
