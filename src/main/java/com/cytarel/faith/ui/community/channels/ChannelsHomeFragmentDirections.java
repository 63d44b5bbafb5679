/*
 * Builds the NavDirections for moving from the channels home to the post feed with one nullable
 * channelId argument. The factory stores that id in a raw map, and the setter replaces it.
 * getArguments copies it into a new Bundle, which navigation uses together with getActionId.
 * equals and hashCode compare the channelId and the action id, so two actions with the same id and
 * target match.
 */
package com.cytarel.faith.ui.community.channels;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class ChannelsHomeFragmentDirections {
  private ChannelsHomeFragmentDirections() {
  }

  @NonNull
  public static ActionChannelsHomeFragmentToPostFeedFragment actionChannelsHomeFragmentToPostFeedFragment(
      @Nullable String channelId) {
    return new ActionChannelsHomeFragmentToPostFeedFragment(channelId);
  }

  public static class ActionChannelsHomeFragmentToPostFeedFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChannelsHomeFragmentToPostFeedFragment(@Nullable String channelId) {
      this.arguments.put("channelId", channelId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionChannelsHomeFragmentToPostFeedFragment setChannelId(@Nullable String channelId) {
      this.arguments.put("channelId", channelId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so the receiver cannot change this action's map; a
      // null channelId is put as a null String value.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("channelId")) {
        String channelId = (String) arguments.get("channelId");
        __outBundle.putString("channelId", channelId);
      } else {
        __outBundle.putString("channelId", null);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_channelsHomeFragment_to_postFeedFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getChannelId() {
      return (String) arguments.get("channelId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChannelsHomeFragmentToPostFeedFragment that = (ActionChannelsHomeFragmentToPostFeedFragment) object;
      // Key presence is compared before the value, so a missing key and a key mapped to null are
      // told apart.
      if (arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
        return false;
      }
      if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // This is a 31-multiplier hash over the fields equals uses, and a null channelId adds 0. For
      // example, a null id gives 31 * 31 + actionId, that is 961 + actionId.
      result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChannelsHomeFragmentToPostFeedFragment(actionId=" + getActionId() + "){"
          + "channelId=" + getChannelId()
          + "}";
    }
  }
}
