/*
 * Builds the navigation actions that leave the subscription upgrade screen. One action goes to the
 * home screen with no arguments, and the other goes to the video player and carries optional
 * playback arguments. A caller gets an action from a static factory, chains setters that fill a
 * private map, and hands the result to the navigation controller, which reads getActionId and
 * getArguments. getArguments turns the map into a Bundle and puts a fixed default under each key
 * that was never set, so the destination always gets all five keys.
 */
package com.cytarel.faith.ui.subscribe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

/**
 * Holds only static factories, and the private constructor stops anyone from creating an instance.
 */
public class SubscriptionUpgradeFragmentDirections {
  private SubscriptionUpgradeFragmentDirections() {
  }

  /**
   * Each call returns a new action with an empty argument map, so setters called on one action
   * never change another.
   */
  @NonNull
  public static ActionSubscriptionUpgradeFragmentToVideoPlayerFragment actionSubscriptionUpgradeFragmentToVideoPlayerFragment(
      ) {
    return new ActionSubscriptionUpgradeFragmentToVideoPlayerFragment();
  }

  @NonNull
  public static NavDirections actionSubscriptionUpgradeFragmentToHomeFragment() {
    // ActionOnlyNavDirections carries the action id and an empty argument Bundle, because this
    // route passes nothing to the home screen.
    return new ActionOnlyNavDirections(R.id.action_subscriptionUpgradeFragment_to_homeFragment);
  }

  /**
   * The arguments are kept in a raw map keyed by argument name. The same string keys appear in the
   * setters, getters, getArguments, equals and toString, so renaming a key means changing it in
   * all of them.
   */
  public static class ActionSubscriptionUpgradeFragmentToVideoPlayerFragment implements NavDirections {
    /**
     * A key is present only after its setter has been called, and equals and the defaults in
     * getArguments both depend on whether a key is present.
     */
    private final HashMap arguments = new HashMap();

    private ActionSubscriptionUpgradeFragmentToVideoPlayerFragment() {
    }

    @NonNull
    public ActionSubscriptionUpgradeFragmentToVideoPlayerFragment setVideoId(int videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public ActionSubscriptionUpgradeFragmentToVideoPlayerFragment setVideoTitle(
        @NonNull String videoTitle) {
      // Rejecting null here ensures that a key set explicitly never puts a null string into the
      // Bundle.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    public ActionSubscriptionUpgradeFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionSubscriptionUpgradeFragmentToVideoPlayerFragment setIsThisPlaylist(
        boolean isThisPlaylist) {
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public ActionSubscriptionUpgradeFragmentToVideoPlayerFragment setPageContext(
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
      // A new Bundle is built on each call. For example, an action with only setVideoId(42) gives
      // videoId=42, videoTitle=" ", showId="0", isThisPlaylist=false and pageContext="Default".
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
      // The navigation controller resolves this id to the video player destination when it
      // navigates with this action.
      return R.id.action_subscriptionUpgradeFragment_to_videoPlayerFragment;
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
      ActionSubscriptionUpgradeFragmentToVideoPlayerFragment that = (ActionSubscriptionUpgradeFragmentToVideoPlayerFragment) object;
      // Key presence is compared before values, so a key set to its default value, such as
      // pageContext "Default", is still unequal to the same key left unset. The action id is
      // compared last.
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
      // Combines the values in the same order as equals, using the usual multiply-by-31 scheme, so
      // actions that are equal get equal hashes.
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
      // Shows the values stored in the map, not the defaults that getArguments would send.
      return "ActionSubscriptionUpgradeFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
