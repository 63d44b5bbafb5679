/*
 * Plain data holder for one crew member, filled by Gson from the JSON keys named in each
 * @SerializedName and read through its accessors; it is Serializable, so it can be passed whole.
 */
package com.cytarel.faith.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrewDetailsModel implements Serializable {
    /**
     * This is Integer rather than int, so a response without "id" leaves it null, and unboxing
     * that null throws a NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private String role;
    @SerializedName("image")
    private String image;
    @SerializedName("imdb_link")
    private String imdb_link;
    /**
     * Only a getter is declared for this field, so within this class its value comes solely from
     * deserialization.
     */
    @SerializedName("key")
    private String key;

    public CrewDetailsModel() {
    }

    public String getImdb_link() {
        return imdb_link;
    }

    public void setImdb_link(String imdb_link) {
        this.imdb_link = imdb_link;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
