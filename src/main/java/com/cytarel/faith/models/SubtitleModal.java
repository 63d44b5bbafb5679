/*
 * Serializable, so a video's subtitle list can be carried between screens; both url and code are
 * nullable strings read through getters.
 */
package com.cytarel.faith.models;

import java.io.Serializable;

/**
 * One subtitle track of a video: its file (.srt or .vtt) and language code.
 */
public class SubtitleModal implements Serializable {
    private String subtitleUrl;
    private String code;

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public String getCode() {
        return code;
    }
}
