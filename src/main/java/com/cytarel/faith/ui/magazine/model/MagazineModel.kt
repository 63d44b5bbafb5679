/*
 * Holds one magazine entry that Gson fills from the JSON keys magazine_id, name, description, url
 * and image. Every field is nullable and starts as null.
 */
package com.cytarel.faith.ui.magazine.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MagazineModel : Serializable {

    @SerializedName("magazine_id")
    @Expose
    var magazine_id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("description")
    @Expose
    private var description: String? = null

    /**
     * description is private, so code reads and writes it only through these two methods, while
     * Gson sets the field directly.
     */
    fun getdescription(): String? {
        return description
    }

    fun setdescription(descript: String?) {
        this.description = descript
    }

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

}
