/*
 * Supplies the navigation actions out of the subscription list screen. The login action wraps only
 * its id and passes no arguments. The video player action gathers videoId, videoTitle, showId,
 * isThisPlaylist and pageContext through chained setters into a private HashMap. Navigation then
 * reads getActionId and getArguments, and getArguments supplies a default for every key never set.
 * The getters, equals and hashCode work on the map alone, so they reflect only what the caller
 * set.
 */
package com.cytarel.faith.ui.subscribe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class SubscriptionListFragmentDirections {
  private SubscriptionListFragmentDirections() {
  }

  /**
   * Returns a new action each time, so setter calls on one result cannot affect a later
   * navigation.
   */
  @NonNull
  public static ActionSubscriptionListFragmentToVideoPlayerFragment actionSubscriptionListFragmentToVideoPlayerFragment(
      ) {
    return new ActionSubscriptionListFragmentToVideoPlayerFragment();
  }

  @NonNull
  public static NavDirections actionSubscriptionListFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_subscriptionListFragment_to_loginFragment);
  }

  public static class ActionSubscriptionListFragmentToVideoPlayerFragment implements NavDirections {
    /**
     * Contains a key only for arguments whose setter ran. The key names match those the video
     * player destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionSubscriptionListFragmentToVideoPlayerFragment() {
    }

    @NonNull
    public ActionSubscriptionListFragmentToVideoPlayerFragment setVideoId(int videoId) {
      arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public ActionSubscriptionListFragmentToVideoPlayerFragment setVideoTitle(
        @NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("videoTitle", videoTitle);
      return this;
    }

    /**
     * Takes showId as a String, so an int id must be converted before it is passed in.
     */
    @NonNull
    public ActionSubscriptionListFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionSubscriptionListFragmentToVideoPlayerFragment setIsThisPlaylist(
        boolean isThisPlaylist) {
      arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public ActionSubscriptionListFragmentToVideoPlayerFragment setPageContext(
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

    /**
     * Navigation looks this id up in the graph to find the destination. The id also feeds into
     * equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_subscriptionListFragment_to_videoPlayerFragment;
    }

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
      ActionSubscriptionListFragmentToVideoPlayerFragment that = (ActionSubscriptionListFragmentToVideoPlayerFragment) object;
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
      return "ActionSubscriptionListFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
