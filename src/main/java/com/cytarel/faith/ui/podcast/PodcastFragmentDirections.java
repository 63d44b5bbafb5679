/*
 * Builds the navigation requests that leave the podcast screen: two plain actions that carry no
 * arguments, and one to the show details screen whose chained setters fill an argument map.
 * Navigation reads getActionId and getArguments from the returned object, and getArguments fills
 * in defaults for any argument never set.
 */
package com.cytarel.faith.ui.podcast;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class PodcastFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private PodcastFragmentDirections() {
  }

  @NonNull
  public static ActionPodcastFragmentToShowDetailsFragment actionPodcastFragmentToShowDetailsFragment(
      ) {
    return new ActionPodcastFragmentToShowDetailsFragment();
  }

  @NonNull
  public static NavDirections actionPodcastFragmentToPodcastPlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_podcastFragment_to_podcastPlayerFragment);
  }

  @NonNull
  public static NavDirections actionPodcastFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_podcastFragment_to_loginFragment);
  }

  public static class ActionPodcastFragmentToShowDetailsFragment implements NavDirections {
    /**
     * Holds only the arguments that were explicitly set; a missing key is what triggers the
     * defaults in getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionPodcastFragmentToShowDetailsFragment() {
    }

    @NonNull
    public ActionPodcastFragmentToShowDetailsFragment setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionPodcastFragmentToShowDetailsFragment setSource(@NonNull String source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With neither setter called, the bundle carries showId 0 and source "home".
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
    @IdRes
    public int getActionId() {
      return R.id.action_podcastFragment_to_showDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      // Unboxes the stored Integer, so this throws NullPointerException if setShowId was never
      // called. equals, hashCode and toString all call it and share that precondition.
      return (int) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSource() {
      // Returns null when setSource was never called, unlike the "home" default that getArguments
      // writes.
      return (String) arguments.get("source");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPodcastFragmentToShowDetailsFragment that = (ActionPodcastFragmentToShowDetailsFragment) object;
      // Compares which arguments were set as well as their values. For source, an unset value and
      // an explicit "home" are unequal, even though getArguments writes the same bundle for both.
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

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getShowId();
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPodcastFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }
}
