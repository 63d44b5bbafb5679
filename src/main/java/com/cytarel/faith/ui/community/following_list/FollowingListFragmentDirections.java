/*
 * Builds the request that takes the following screen to a profile: the factory stores a long
 * userId boxed in a HashMap, and the action gives it back as a Bundle long together with a fixed
 * action id. setUserId overwrites the value and returns the same object for chaining.
 */
package com.cytarel.faith.ui.community.following_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

/**
 * Navigation actions leaving the list: a row opens that member's profile.
 */
public class FollowingListFragmentDirections {
  private FollowingListFragmentDirections() {
  }

  @NonNull
  public static ActionFollowingListFragmentToProfileFragment actionFollowingListFragmentToProfileFragment(
      long userId) {
    return new ActionFollowingListFragmentToProfileFragment(userId);
  }

  public static class ActionFollowingListFragmentToProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFollowingListFragmentToProfileFragment(long userId) {
      this.arguments.put("userId", userId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFollowingListFragmentToProfileFragment setUserId(long userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userId")) {
        // Unboxes the stored Long; the constructor always puts the key, so this branch always
        // runs.
        long userId = (long) arguments.get("userId");
        __outBundle.putLong("userId", userId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; NavController uses it together with getArguments
      // when navigating.
      return R.id.action_followingListFragment_to_profileFragment;
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
      // Reads a key the constructor always set, so the unboxing does not meet null.
      return (long) arguments.get("userId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFollowingListFragmentToProfileFragment that = (ActionFollowingListFragmentToProfileFragment) object;
      // Every instance holds the key from construction and nothing removes it, so the userId
      // comparison below decides.
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != that.getUserId()) {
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
      // Folds the 64-bit id into an int by XOR of its halves: userId 2^32 + 5 gives 1 xor 5, which
      // is 4.
      result = 31 * result + (int)(getUserId() ^ (getUserId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFollowingListFragmentToProfileFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + "}";
    }
  }
}
