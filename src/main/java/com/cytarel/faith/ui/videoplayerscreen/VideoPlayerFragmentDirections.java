/*
 * Builds the navigation requests that leave the video player screen; each static factory returns a
 * NavDirections whose action id names a route in the navigation graph. Five routes carry no
 * arguments and use ActionOnlyNavDirections. The route to the show details screen returns a
 * mutable action whose setShowId and setSource calls fill a map that getArguments turns into a
 * Bundle, with defaults for unset values. Its showId is an int, while VideoPlayerFragmentArgs
 * carries showId as a String.
 */
package com.cytarel.faith.ui.videoplayerscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class VideoPlayerFragmentDirections {
  /**
   * Private because only the static factories are meant to be used.
   */
  private VideoPlayerFragmentDirections() {
  }

  @NonNull
  public static ActionVideoPlayerFragmentToShowDetailsFragment actionVideoPlayerFragmentToShowDetailsFragment(
      ) {
    // The returned action has no arguments yet; navigating with it unchanged sends showId 0 and
    // source "home".
    return new ActionVideoPlayerFragmentToShowDetailsFragment();
  }

  @NonNull
  public static NavDirections actionVideoPlayerFragmentToExploreFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoPlayerFragment_to_exploreFragment);
  }

  @NonNull
  public static NavDirections actionVideoPlayerFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoPlayerFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionVideoPlayerFragmentToSubscriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoPlayerFragment_to_subscriptionFragment);
  }

  @NonNull
  public static NavDirections actionVideoPlayerFragmentToSubscriptionUpgradeFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoPlayerFragment_to_subscriptionUpgradeFragment);
  }

  @NonNull
  public static NavDirections actionVideoPlayerFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoPlayerFragment_to_homeFragment);
  }

  public static class ActionVideoPlayerFragmentToShowDetailsFragment implements NavDirections {
    /**
     * Only explicitly set values live here; getArguments treats a missing key as a request for the
     * default.
     */
    private final HashMap arguments = new HashMap();

    private ActionVideoPlayerFragmentToShowDetailsFragment() {
    }

    @NonNull
    public ActionVideoPlayerFragmentToShowDetailsFragment setShowId(int showId) {
      // Boxes the id and replaces any earlier value; returns this for chaining.
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionVideoPlayerFragmentToShowDetailsFragment setSource(@NonNull String source) {
      // Null is rejected before storing, so the map can never hold a null source.
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle per call: calling only setSource("x") gives showId 0 and source "x".
      Bundle __result = new Bundle();
      if (arguments.containsKey("showId")) {
        int showId = (int) arguments.get("showId");
        __result.putInt("showId", showId);
      } else {
        __result.putInt("showId", 0);
      }
      if (arguments.containsKey("source")) {
        String source = (String) arguments.get("source");
        __result.putString("source", source);
      } else {
        __result.putString("source", "home");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_videoPlayerFragment_to_showDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      // Needs setShowId to have been called, otherwise the absent value cannot unbox and a
      // NullPointerException is thrown; equals, hashCode and toString depend on this too.
      return (int) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSource() {
      // Null when unset, because the "home" default exists only in getArguments.
      return (String) arguments.get("source");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionVideoPlayerFragmentToShowDetailsFragment that = (ActionVideoPlayerFragmentToShowDetailsFragment) object;
        // Presence of each key is compared first, so an explicitly set source never equals an
        // unset one.
        if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
          return false;
        }
        if (getShowId() != that.getShowId()) {
          return false;
        }
        if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
          return false;
        }
        if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For showId 2 this step gives 31 * 1 + 2 = 33, before the source hash and action id are
      // folded in the same way.
      result = 31 * result + getShowId();
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVideoPlayerFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }
}
