/*
 * Supplies the navigation actions out of the subscription screen. The home action carries no
 * arguments. The video player action collects up to five arguments through chained setters into a
 * HashMap. When navigation calls getArguments, it turns them into a Bundle and puts a default in
 * place of each one never set. Its getters, equals and hashCode read the map directly, so they see
 * what was set rather than the defaults the Bundle receives.
 */
package com.cytarel.faith.ui.subscribe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class SubscriptionFragmentDirections {
  private SubscriptionFragmentDirections() {
  }

  /**
   * Each call returns a new, empty action, so nothing is shared between navigations.
   */
  @NonNull
  public static ActionSubscriptionFragmentToVideoPlayerFragment actionSubscriptionFragmentToVideoPlayerFragment(
      ) {
    return new ActionSubscriptionFragmentToVideoPlayerFragment();
  }

  @NonNull
  public static NavDirections actionSubscriptionFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_homeFragment);
  }

  public static class ActionSubscriptionFragmentToVideoPlayerFragment implements NavDirections {
    /**
     * Holds only the arguments the caller set, keyed by the names the video player destination
     * reads from its Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionSubscriptionFragmentToVideoPlayerFragment() {
    }

    @NonNull
    public ActionSubscriptionFragmentToVideoPlayerFragment setVideoId(int videoId) {
      arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public ActionSubscriptionFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    public ActionSubscriptionFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionSubscriptionFragmentToVideoPlayerFragment setIsThisPlaylist(
        boolean isThisPlaylist) {
      // Stored boxed in the raw map. getArguments and the getter cast it back to boolean.
      arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public ActionSubscriptionFragmentToVideoPlayerFragment setPageContext(
        @NonNull String pageContext) {
      if (pageContext == null) {
        throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pageContext", pageContext);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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

    @Override
    public int getActionId() {
      return R.id.action_subscriptionFragment_to_videoPlayerFragment;
    }

    /**
     * Reads the stored value with no fallback, unlike getArguments, so it expects setVideoId to
     * have been called.
     */
    @SuppressWarnings("unchecked")
    public int getVideoId() {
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
      ActionSubscriptionFragmentToVideoPlayerFragment that = (ActionSubscriptionFragmentToVideoPlayerFragment) object;
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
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
      return "ActionSubscriptionFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
