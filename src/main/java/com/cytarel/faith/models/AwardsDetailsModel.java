/*
 * Plain data holder for one award: Gson fills its five string fields from the JSON keys named in
 * each @SerializedName, and callers read or replace them through the getters and setters. Because
 * it is Serializable, it can be passed whole through Java serialization.
 */
package com.cytarel.faith.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardsDetailsModel implements Serializable {
    @SerializedName("award_name")
    private String award_name;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("award_description")
    private String award_description;
    /**
     * The year arrives and is kept as text, so nothing here parses it or checks its range, and a
     * missing key leaves it null.
     */
    @SerializedName("year")
    private String year;
    @SerializedName("id")
    private String id;

    public AwardsDetailsModel() {
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAward_description() {
        return award_description;
    }

    public void setAward_description(String award_description) {
        this.award_description = award_description;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
