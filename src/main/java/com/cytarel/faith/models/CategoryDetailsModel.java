/*
 * A category's name and key, read through getters; it is Serializable so it can travel inside the
 * show model that lists it.
 */
package com.cytarel.faith.models;

import java.io.Serializable;

/**
 * A category a show belongs to; key opens the category screen.
 */
public class CategoryDetailsModel implements Serializable {
    private String category_name;
    private String key;

    public CategoryDetailsModel() {
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getKey() {
        return key;
    }
}
