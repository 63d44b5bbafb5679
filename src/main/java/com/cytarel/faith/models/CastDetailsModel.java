/*
 * Holds one cast member of a show (name, role, image and key), read through getters only; being
 * Serializable, a list of these can be passed between screens along with the show.
 */
package com.cytarel.faith.models;

import java.io.Serializable;

/**
 * Gson-mapped cast member, the sibling of CrewDetailsModel.
 */
public class CastDetailsModel implements Serializable {
    private String name;
    private String role;
    private String image;
    private String key;

    public CastDetailsModel() {
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }
}
