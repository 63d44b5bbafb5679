/*
 * Builds the navigation requests that leave the upcoming-event details screen; each static factory
 * returns a NavDirections whose action id names a route in the app's navigation graph. Four routes
 * carry no arguments and use ActionOnlyNavDirections. The route to the show details screen returns
 * a mutable action object instead: the caller chains setShowId and setSource on it, and
 * getArguments later turns whatever was set into a Bundle, filling any gap with a default.
 */
package com.cytarel.faith.ui.upcoming_event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class ShowUpcomingEventDetailsFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private ShowUpcomingEventDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionShowUpcomingEventFragmentToShowDetailsFragment actionShowUpcomingEventFragmentToShowDetailsFragment(
      ) {
    // Starts with an empty argument map; left as is, getArguments would send showId 0 and source
    // "home".
    return new ActionShowUpcomingEventFragmentToShowDetailsFragment();
  }

  @NonNull
  public static NavDirections actionShowUpcomingEventFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_showUpcomingEventFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionShowUpcomingEventFragmentToChannelLiveEventPlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_showUpcomingEventFragment_to_channelLiveEventPlayerFragment);
  }

  @NonNull
  public static NavDirections actionShowUpcomingEventFragmentToSubscriptionLiveEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_showUpcomingEventFragment_to_subscriptionLiveEventFragment);
  }

  @NonNull
  public static NavDirections actionUpcomingFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_upcomingFragment_to_homeFragment);
  }

  public static class ActionShowUpcomingEventFragmentToShowDetailsFragment implements NavDirections {
    /**
     * Holds only values explicitly set, keyed by argument name; a missing key is what tells
     * getArguments to fall back to a default.
     */
    private final HashMap arguments = new HashMap();

    private ActionShowUpcomingEventFragmentToShowDetailsFragment() {
    }

    @NonNull
    public ActionShowUpcomingEventFragmentToShowDetailsFragment setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionShowUpcomingEventFragmentToShowDetailsFragment setSource(
        @NonNull String source) {
      // Checked at run time because the annotation does not stop a caller passing null, so the map
      // never holds a null source.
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
      // Builds a fresh Bundle on each call; for example, after only setShowId(7) it holds showId 7
      // and source "home".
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
      return R.id.action_showUpcomingEventFragment_to_showDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      // Reads the map only, not the defaults: if setShowId was never called the null cannot unbox
      // to int and a NullPointerException follows, and equals, hashCode and toString all call
      // this, so set the id first.
      return (int) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSource() {
      // Returns null when setSource was never called, since the "home" default is applied only in
      // getArguments.
      return (String) arguments.get("source");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionShowUpcomingEventFragmentToShowDetailsFragment that = (ActionShowUpcomingEventFragmentToShowDetailsFragment) object;
        // Key presence is compared before the values, so a set and an unset argument never count
        // as equal.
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
        // Same class always yields the same action id, so this check never decides the result
        // here.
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
      // With showId 5 the first step gives 31 * 1 + 5 = 36; that is then multiplied by 31 and the
      // source hash added, then the same with the action id.
      result = 31 * result + getShowId();
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShowUpcomingEventFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }
}
