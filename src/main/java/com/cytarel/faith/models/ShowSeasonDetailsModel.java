/*
 * Holds one season entry as Gson decodes it: a season label, its list of ShowVideoDetailsModel
 * episodes, and the same per-video fields that ShowVideoDetailsModel carries, each bound to the
 * JSON key in its @SerializedName. Callers read the label and the list through getSeason and
 * getVideos, and each flat field through its own accessor. Nothing here links the flat fields to
 * the list or checks them against each other. Every bound field also carries @Expose, which
 * matters only when the Gson instance is built to skip fields without it.
 */
package com.cytarel.faith.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytarel.faith.ui.showdetailscreen.models.Subscriptions;

import java.io.Serializable;
import java.util.List;

public class ShowSeasonDetailsModel implements Serializable {
    @Expose
    @SerializedName("season")
    private String season;
    /**
     * Starts null and stays null when the response has no "videos" key, so callers must check it
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("videos")
    private List<ShowVideoDetailsModel> videos = null;
    /**
     * is_free_video, is_locked and free_video are Boolean wrappers with three states: true, false,
     * or null when the key is absent. Unboxing a null one in a condition throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("is_free_video")
    private Boolean is_free_video;
    @Expose
    @SerializedName("is_locked")
    private Boolean is_locked;
    @Expose
    @SerializedName("free_video")
    private Boolean free_video;
    @Expose
    @SerializedName("video_title")
    private String videoTitle;
    /**
     * Primitive ints such as this one cannot be null, so an absent key reads back as 0, which
     * cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("video_id")
    private int videoId;
    /**
     * Both duration_text and watched_duration are kept as the strings received; nothing here
     * parses them or converts them into numbers.
     */
    @Expose
    @SerializedName("duration_text")
    private String duration_text;
    @Expose
    @SerializedName("watched_duration")
    private String watched_duration;
    @Expose
    @SerializedName("video_description")
    private String videoDescription;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("thumbnail_350_200")
    private String thumbnail_350_200;
    @Expose
    @SerializedName("view_count")
    private int viewCount;
    /**
     * Unlike duration_text, this is a nullable Double, so a missing key gives null rather than 0
     * and arithmetic on it must check first.
     */
    @Expose
    @SerializedName("video_duration")
    private Double videoDuration;
    @Expose
    @SerializedName("video_name")
    private String videoName;
    @Expose
    @SerializedName("channel_id")
    private int channelId;
    @Expose
    @SerializedName("subtitle_url")
    private String subtitleUrl;
    @Expose
    @SerializedName("video_order")
    private int videoOrder;
    /**
     * Java serialization of this object succeeds only if the Subscriptions elements, and the
     * runtime classes of both lists, are serializable too.
     */
    @Expose
    @SerializedName("subscriptions")
    private List<Subscriptions> subscriptions = null;
    private boolean isSelected = false;

    public ShowSeasonDetailsModel() {
    }

    public void setIs_free_video(Boolean is_free_video) {
        this.is_free_video = is_free_video;
    }

    public Boolean getIs_free_video() {
        return is_free_video;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getWatched_duration() {
        return watched_duration;
    }

    public void setWatched_duration(String watched_duration) {
        this.watched_duration = watched_duration;
    }

    public void setIs_locked(Boolean is_locked) {
        this.is_locked = is_locked;
    }

    public Boolean getIs_locked() {
        return is_locked;
    }

    public String getduration_text() {
        return duration_text;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setFree_video(Boolean free_video) {
        this.free_video = free_video;
    }

    public Boolean getFree_video() {
        return free_video;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail_350_200() {
        return thumbnail_350_200;
    }

    public void setThumbnail_350_200(String thumbnail_350_200) {
        this.thumbnail_350_200 = thumbnail_350_200;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public Double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public List<Subscriptions> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<Subscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public int getVideoOrder() {
        return videoOrder;
    }

    public void setVideoOrder(int videoOrder) {
        this.videoOrder = videoOrder;
    }

    public List<ShowVideoDetailsModel> getVideos() {
        return videos;
    }

    public void setVideos(List<ShowVideoDetailsModel> videos) {
        this.videos = videos;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
