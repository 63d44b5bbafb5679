/*
 * Supplies the navigation actions that leave the splash screen, each as a NavDirections object a
 * NavController can follow. Four factories wrap only an action id in ActionOnlyNavDirections, so
 * their destinations receive an empty argument Bundle. The show-details action is a mutable
 * object. Callers chain setShowId and setSource on it, then pass it to navigation, which reads
 * getActionId and getArguments. Its HashMap records only the arguments that were set, and
 * getArguments fills any gaps with defaults as it builds the Bundle.
 */
package com.cytarel.faith.ui.splashscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment);
  }

  /**
   * Returns a fresh action on each call, so setter calls on one result never reach another
   * navigation.
   */
  @NonNull
  public static ActionSplashFragmentToShowdetailsFragment actionSplashFragmentToShowdetailsFragment(
      ) {
    return new ActionSplashFragmentToShowdetailsFragment();
  }

  @NonNull
  public static NavDirections actionSplashFragmentToChannelLivePlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_channelLivePlayerFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToMultipleLiveFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_multipleLiveFragment);
  }

  public static class ActionSplashFragmentToShowdetailsFragment implements NavDirections {
    /**
     * Keys are the exact Bundle keys the destination reads. A key is present only after its setter
     * ran, and equals compares that presence.
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashFragmentToShowdetailsFragment() {
    }

    @NonNull
    public ActionSplashFragmentToShowdetailsFragment setShowId(int showId) {
      arguments.put("showId", showId);
      return this;
    }

    /**
     * Checks for null at runtime as well, because the annotation by itself does not stop a caller
     * from passing null.
     */
    @NonNull
    public ActionSplashFragmentToShowdetailsFragment setSource(@NonNull String source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      arguments.put("source", source);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
      return R.id.action_splashFragment_to_showdetailsFragment;
    }

    /**
     * Falls back to 0 just as getArguments does, so an unset id and an explicit 0 read the same
     * here.
     */
    @SuppressWarnings("unchecked")
    public int getShowId() {
      return arguments.containsKey("showId") ? (int) arguments.get("showId") : 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSource() {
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
      ActionSplashFragmentToShowdetailsFragment that = (ActionSplashFragmentToShowdetailsFragment) object;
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
      return "ActionSplashFragmentToShowdetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }
}
