/*
 * Builds the navigation directions used to leave the my-list screen: one argument-free action to
 * login, and a show-details action whose builder stores an int showId and a String source in a
 * map. getArguments substitutes defaults of 0 and "home" for unset values. equals and hashCode
 * take into account whether each key was set.
 */
package com.cytarel.faith.ui.mylist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class MyListFragmentDirections {
  private MyListFragmentDirections() {
  }

  public static NavDirections actionMyListFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_myListFragment_to_loginFragment);
  }

  public static ActionMyListFragmentToShowDetailsFragment actionMyListFragmentToShowDetailsFragment(
      ) {
    // Returns a new builder with nothing set, so both defaults apply until setShowId or setSource
    // is called.
    return new ActionMyListFragmentToShowDetailsFragment();
  }

  public static class ActionMyListFragmentToShowDetailsFragment implements NavDirections {
    /**
     * Records only explicitly set keys; presence separates a value chosen by the caller from a
     * default.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyListFragmentToShowDetailsFragment() {
    }

    public ActionMyListFragmentToShowDetailsFragment setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    /**
     * Null is rejected before storing, so a source held in the map is never null.
     */
    public ActionMyListFragmentToShowDetailsFragment setSource(@NonNull String source) {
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
      // A new Bundle is built on each call and always holds both keys; with only setShowId(42)
      // called it holds showId=42 and source="home".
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
      return R.id.action_myListFragment_to_showDetailsFragment;
    }

    /**
     * Returns the default of 0 when setShowId has not been called.
     */
    @SuppressWarnings("unchecked")
    public int getShowId() {
      return arguments.containsKey("showId") ? (int) arguments.get("showId") : 0;
    }

    @SuppressWarnings("unchecked")
    public String getSource() {
      // Unlike getArguments, this applies no default, so an unset source returns null rather than
      // "home".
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
      ActionMyListFragmentToShowDetailsFragment that = (ActionMyListFragmentToShowDetailsFragment) object;
      // Presence is compared first because getShowId returns 0 both when unset and when set to 0,
      // so a value check alone could not tell those two apart.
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
      // getShowId maps an unset showId to 0, which matches an explicit 0; equal instances still
      // always share a hash, since equals requires the same keys and values.
      result = 31 * result + getShowId();
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so an unset showId prints 0 while an unset source prints null.
      return "ActionMyListFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }
}
