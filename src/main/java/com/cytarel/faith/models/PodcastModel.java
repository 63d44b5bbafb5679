/*
 * Holds one entry of a podcast row: ids, type, name, description, url and two logo images, all
 * nullable strings read through getters. Both ids are strings, not numbers, so comparisons between
 * them are text comparisons. Being Serializable lets it ride inside a PodcastCategoryModel that is
 * passed between screens.
 */
package com.cytarel.faith.models;

import java.io.Serializable;

/**
 * One podcast, or a show when type is "SHOW". Java, so callers can use both getters and
 * properties.
 */
public class PodcastModel implements Serializable {
    private String podcast_id;
    private String show_id;
    private String type;
    private String name;
    private String description;
    private String url;
    private String logo;
    private String logo_thumb;

    public String getPodcast_id() {
        return podcast_id;
    }

    public String getShow_id() {
        return show_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo_thumb() {
        return logo_thumb;
    }
}
