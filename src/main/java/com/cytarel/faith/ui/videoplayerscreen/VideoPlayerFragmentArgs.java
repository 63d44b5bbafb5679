/*
 * Carries the five arguments the video player screen receives (videoId, videoTitle, showId,
 * isThisPlaylist and pageContext) and converts them between a Bundle, a SavedStateHandle and typed
 * getters. fromBundle and fromSavedStateHandle fill every key, taking a default for any missing
 * one, so objects they make answer every getter; toBundle and toSavedStateHandle likewise write
 * every key back, defaulting gaps. The nested Builder creates or copies an instance one value at a
 * time and may leave keys unset. The defaults are 0, a single space, the string "0", false and
 * "Default"; showId is a String here.
 */
package com.cytarel.faith.ui.videoplayerscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoPlayerFragmentArgs implements NavArgs {
  /**
   * Keys are missing only in objects made by a Builder that never set them; fromBundle and
   * fromSavedStateHandle put all five.
   */
  private final HashMap arguments = new HashMap();

  private VideoPlayerFragmentArgs() {
  }

  private VideoPlayerFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so later setter calls on the Builder
    // do not change an object it already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static VideoPlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VideoPlayerFragmentArgs __result = new VideoPlayerFragmentArgs();
    // Makes any classes unmarshalled from the bundle resolve through the loader that loaded this
    // class.
    bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
    // A missing key takes its default instead of failing; a present one is read with getInt.
    if (bundle.containsKey("videoId")) {
      int videoId = bundle.getInt("videoId");
      __result.arguments.put("videoId", videoId);
    } else {
      __result.arguments.put("videoId", 0);
    }
    if (bundle.containsKey("videoTitle")) {
      String videoTitle;
      videoTitle = bundle.getString("videoTitle");
      // getString returns null both for a key mapped to null and for a key holding another type,
      // so either case throws here rather than falling back to the default.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoTitle", videoTitle);
    } else {
      // The default title is a single space, not an empty string.
      __result.arguments.put("videoTitle", " ");
    }
    if (bundle.containsKey("showId")) {
      String showId;
      showId = bundle.getString("showId");
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("showId", showId);
    } else {
      // showId is kept as a String in this class, with the default "0".
      __result.arguments.put("showId", "0");
    }
    if (bundle.containsKey("isThisPlaylist")) {
      boolean isThisPlaylist;
      // getBoolean yields false if the key holds a non-boolean value, so no exception is raised
      // for a wrong type.
      isThisPlaylist = bundle.getBoolean("isThisPlaylist");
      __result.arguments.put("isThisPlaylist", isThisPlaylist);
    } else {
      __result.arguments.put("isThisPlaylist", false);
    }
    if (bundle.containsKey("pageContext")) {
      String pageContext;
      pageContext = bundle.getString("pageContext");
      if (pageContext == null) {
        throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pageContext", pageContext);
    } else {
      __result.arguments.put("pageContext", "Default");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static VideoPlayerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VideoPlayerFragmentArgs __result = new VideoPlayerFragmentArgs();
    // Same keys, defaults and null rules as fromBundle, read through contains and get instead.
    if (savedStateHandle.contains("videoId")) {
      int videoId;
      // Assigning to int unboxes the stored value: a stored null throws NullPointerException and a
      // value of another type throws ClassCastException.
      videoId = savedStateHandle.get("videoId");
      __result.arguments.put("videoId", videoId);
    } else {
      __result.arguments.put("videoId", 0);
    }
    if (savedStateHandle.contains("videoTitle")) {
      String videoTitle;
      videoTitle = savedStateHandle.get("videoTitle");
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoTitle", videoTitle);
    } else {
      __result.arguments.put("videoTitle", " ");
    }
    if (savedStateHandle.contains("showId")) {
      String showId;
      showId = savedStateHandle.get("showId");
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("showId", showId);
    } else {
      __result.arguments.put("showId", "0");
    }
    if (savedStateHandle.contains("isThisPlaylist")) {
      boolean isThisPlaylist;
      // Same unboxing as for videoId, so a stored null or non-Boolean fails here.
      isThisPlaylist = savedStateHandle.get("isThisPlaylist");
      __result.arguments.put("isThisPlaylist", isThisPlaylist);
    } else {
      __result.arguments.put("isThisPlaylist", false);
    }
    if (savedStateHandle.contains("pageContext")) {
      String pageContext;
      pageContext = savedStateHandle.get("pageContext");
      if (pageContext == null) {
        throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pageContext", pageContext);
    } else {
      __result.arguments.put("pageContext", "Default");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVideoId() {
    // Throws NullPointerException when the key is absent, which happens only for an object from a
    // Builder that never called setVideoId; getIsThisPlaylist behaves the same.
    return (int) arguments.get("videoId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVideoTitle() {
    // Returns null if the key was never set, since defaults are applied only when reading a source
    // or writing a Bundle or handle.
    return (String) arguments.get("videoTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getShowId() {
    return (String) arguments.get("showId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsThisPlaylist() {
    return (boolean) arguments.get("isThisPlaylist");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPageContext() {
    return (String) arguments.get("pageContext");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes all five keys, defaulting absent ones, so an object from an empty Builder produces
    // the same Bundle that fromBundle fills in for an empty one.
    Bundle __result = new Bundle();
    if (arguments.containsKey("videoId")) {
      int videoId = (int) arguments.get("videoId");
      __result.putInt("videoId", videoId);
    } else {
      __result.putInt("videoId", 0);
    }
    if (arguments.containsKey("videoTitle")) {
      String videoTitle = (String) arguments.get("videoTitle");
      __result.putString("videoTitle", videoTitle);
    } else {
      __result.putString("videoTitle", " ");
    }
    if (arguments.containsKey("showId")) {
      String showId = (String) arguments.get("showId");
      __result.putString("showId", showId);
    } else {
      __result.putString("showId", "0");
    }
    if (arguments.containsKey("isThisPlaylist")) {
      boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
      __result.putBoolean("isThisPlaylist", isThisPlaylist);
    } else {
      __result.putBoolean("isThisPlaylist", false);
    }
    if (arguments.containsKey("pageContext")) {
      String pageContext = (String) arguments.get("pageContext");
      __result.putString("pageContext", pageContext);
    } else {
      __result.putString("pageContext", "Default");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Creates a new handle on each call with the same five keys and defaults as toBundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("videoId")) {
      int videoId = (int) arguments.get("videoId");
      __result.set("videoId", videoId);
    } else {
      __result.set("videoId", 0);
    }
    if (arguments.containsKey("videoTitle")) {
      String videoTitle = (String) arguments.get("videoTitle");
      __result.set("videoTitle", videoTitle);
    } else {
      __result.set("videoTitle", " ");
    }
    if (arguments.containsKey("showId")) {
      String showId = (String) arguments.get("showId");
      __result.set("showId", showId);
    } else {
      __result.set("showId", "0");
    }
    if (arguments.containsKey("isThisPlaylist")) {
      boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
      __result.set("isThisPlaylist", isThisPlaylist);
    } else {
      __result.set("isThisPlaylist", false);
    }
    if (arguments.containsKey("pageContext")) {
      String pageContext = (String) arguments.get("pageContext");
      __result.set("pageContext", pageContext);
    } else {
      __result.set("pageContext", "Default");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      VideoPlayerFragmentArgs that = (VideoPlayerFragmentArgs) object;
      // Presence is compared before values: fromBundle of an empty Bundle has all five keys, while
      // Builder().setVideoId(0).build() has one, so they differ at videoTitle even though toBundle
      // gives both the same contents.
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      // If both objects lack videoId the presence check passes and this unboxing throws, so
      // videoId and isThisPlaylist must be set for equals to return.
      if (getVideoId() != that.getVideoId()) {
        return false;
      }
      if (arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
        return false;
      }
      if (getVideoTitle() != null ? !getVideoTitle().equals(that.getVideoTitle()) : that.getVideoTitle() != null) {
        return false;
      }
      if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
        return false;
      }
      if (getShowId() != null ? !getShowId().equals(that.getShowId()) : that.getShowId() != null) {
        return false;
      }
      if (arguments.containsKey("isThisPlaylist") != that.arguments.containsKey("isThisPlaylist")) {
        return false;
      }
      if (getIsThisPlaylist() != that.getIsThisPlaylist()) {
        return false;
      }
      if (arguments.containsKey("pageContext") != that.arguments.containsKey("pageContext")) {
        return false;
      }
      if (getPageContext() != null ? !getPageContext().equals(that.getPageContext()) : that.getPageContext() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies by 31 and adds the next field; with videoId 3 the first step is 31 * 1
    // + 3 = 34, and an unset String contributes 0.
    result = 31 * result + getVideoId();
    result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
    result = 31 * result + (getShowId() != null ? getShowId().hashCode() : 0);
    // The flag contributes 1 for true and 0 for false.
    result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
    result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoPlayerFragmentArgs{"
        + "videoId=" + getVideoId()
        + ", videoTitle=" + getVideoTitle()
        + ", showId=" + getShowId()
        + ", isThisPlaylist=" + getIsThisPlaylist()
        + ", pageContext=" + getPageContext()
        + "}";
  }

  /**
   * Collects values in its own map, and build copies that map, so one builder can produce several
   * independent objects and be changed afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull VideoPlayerFragmentArgs original) {
      // The copied values are Integer, String and Boolean objects, which cannot change, so the
      // copy is independent of the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public VideoPlayerFragmentArgs build() {
      // Keys never set stay absent in the result; toBundle will default them, but getVideoId and
      // getIsThisPlaylist on it will throw.
      VideoPlayerFragmentArgs result = new VideoPlayerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVideoId(int videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public Builder setVideoTitle(@NonNull String videoTitle) {
      // Same non-null rule as fromBundle, so the builder never stores a null String.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    public Builder setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public Builder setIsThisPlaylist(boolean isThisPlaylist) {
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public Builder setPageContext(@NonNull String pageContext) {
      if (pageContext == null) {
        throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageContext", pageContext);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVideoId() {
      // Reads only what was set on this builder, with no defaults, so it throws if setVideoId was
      // never called.
      return (int) arguments.get("videoId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVideoTitle() {
      return (String) arguments.get("videoTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getShowId() {
      return (String) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsThisPlaylist() {
      return (boolean) arguments.get("isThisPlaylist");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPageContext() {
      return (String) arguments.get("pageContext");
    }
  }
}
