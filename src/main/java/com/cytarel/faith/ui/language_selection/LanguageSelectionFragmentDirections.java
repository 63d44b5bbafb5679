/*
 * Builds the navigation requests that the language-selection screen hands to the AndroidX
 * Navigation controller. Three static factories wrap a fixed action id in an
 * ActionOnlyNavDirections, which carries no arguments. The route to the video player instead
 * returns a builder whose setters fill a private map. When the navigation controller asks that
 * builder for its arguments, each of the five keys is copied into a Bundle, and any key that was
 * never set gets a fixed fallback. The setters can be called in any order or repeated, because a
 * later call overwrites the earlier value under the same key.
 */
package com.cytarel.faith.ui.language_selection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class LanguageSelectionFragmentDirections {
  /**
   * The class holds only static factories, and this private constructor keeps it from being
   * instantiated.
   */
  private LanguageSelectionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLanguageSelectionFragmentToHomeFragment() {
    // No Bundle is attached, so the home destination receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_languageSelectionFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionLanguageSelectionFragmentToChannelLivePlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_languageSelectionFragment_to_channelLivePlayerFragment);
  }

  @NonNull
  public static NavDirections actionLanguageSelectionFragmentToMultipleLiveFragment() {
    return new ActionOnlyNavDirections(R.id.action_languageSelectionFragment_to_multipleLiveFragment);
  }

  @NonNull
  public static ActionLanguageSelectionFragmentToVideoPlayerFragment actionLanguageSelectionFragmentToVideoPlayerFragment(
      ) {
    // Returns a fresh builder on each call, so arguments set on one instance never carry over into
    // another navigation.
    return new ActionLanguageSelectionFragmentToVideoPlayerFragment();
  }

  /**
   * Acts both as the builder the caller configures and as the NavDirections object passed to
   * navigate, pairing one fixed action id with up to five typed arguments.
   */
  public static class ActionLanguageSelectionFragmentToVideoPlayerFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionLanguageSelectionFragmentToVideoPlayerFragment() {
    }

    @NonNull
    public ActionLanguageSelectionFragmentToVideoPlayerFragment setVideoId(int videoId) {
      // Any int is accepted, including 0, which is also the value getArguments sends when this
      // setter is never called.
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public ActionLanguageSelectionFragmentToVideoPlayerFragment setVideoTitle(
        @NonNull String videoTitle) {
      // The check runs at runtime because the annotation alone does not stop a null. An empty or
      // blank title passes and is stored as given.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    public ActionLanguageSelectionFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionLanguageSelectionFragmentToVideoPlayerFragment setIsThisPlaylist(
        boolean isThisPlaylist) {
      // The boolean is stored boxed; leaving it unset ends up as false in the Bundle.
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public ActionLanguageSelectionFragmentToVideoPlayerFragment setPageContext(
        @NonNull String pageContext) {
      if (pageContext == null) {
        throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageContext", pageContext);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the current map on every call, so setter calls made afterwards
      // show up the next time arguments are requested.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("videoId")) {
        int videoId = (int) arguments.get("videoId");
        __outBundle.putInt("videoId", videoId);
      } else {
        // Unset keys still get a value, so the destination always finds all five keys. For
        // example, a builder with only setVideoId(7) yields videoId 7, videoTitle " ", showId "0",
        // isThisPlaylist false and pageContext "Default".
        __outBundle.putInt("videoId", 0);
      }
      if (arguments.containsKey("videoTitle")) {
        String videoTitle = (String) arguments.get("videoTitle");
        __outBundle.putString("videoTitle", videoTitle);
      } else {
        __outBundle.putString("videoTitle", " ");
      }
      if (arguments.containsKey("showId")) {
        String showId = (String) arguments.get("showId");
        __outBundle.putString("showId", showId);
      } else {
        __outBundle.putString("showId", "0");
      }
      if (arguments.containsKey("isThisPlaylist")) {
        boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
        __outBundle.putBoolean("isThisPlaylist", isThisPlaylist);
      } else {
        __outBundle.putBoolean("isThisPlaylist", false);
      }
      if (arguments.containsKey("pageContext")) {
        String pageContext = (String) arguments.get("pageContext");
        __outBundle.putString("pageContext", pageContext);
      } else {
        __outBundle.putString("pageContext", "Default");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_languageSelectionFragment_to_videoPlayerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVideoId() {
      // Reads the map rather than the Bundle, so it returns only a value stored by setVideoId,
      // never the 0 fallback that getArguments applies.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLanguageSelectionFragmentToVideoPlayerFragment that = (ActionLanguageSelectionFragmentToVideoPlayerFragment) object;
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      if (getVideoId() != that.getVideoId()) {
        return false;
      }
      if (arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
        return false;
      }
      // Compares the strings by content, with a null-aware branch so two missing titles count as
      // equal.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields in the same order equals checks them, multiplying by 31 each step. For
      // example, videoId 5 gives 31*1+5 = 36 before the title hash is mixed in, and int overflow
      // simply wraps.
      int result = 1;
      result = 31 * result + getVideoId();
      result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
      result = 31 * result + (getShowId() != null ? getShowId().hashCode() : 0);
      result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
      result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the values held in the map, not the fallbacks that getArguments would fill in.
      return "ActionLanguageSelectionFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
