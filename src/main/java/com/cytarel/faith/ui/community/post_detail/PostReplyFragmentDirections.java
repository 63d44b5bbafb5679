/*
 * Builds the two navigation actions that leave the replies screen. One opens a full screen image
 * viewer at a chosen position; the other opens a profile by a numeric user id. Each static factory
 * wraps its arguments in an immutable NavDirections object. Its getActionId names the graph
 * action, and its getArguments packs the values into a fresh Bundle under fixed keys. Both
 * arguments are required, so they live in final fields and there are no setters.
 */
package com.cytarel.faith.ui.community.post_detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.Arrays;

/**
 * Navigation actions leaving the replies screen.
 */
public class PostReplyFragmentDirections {
  /**
   * Only the static factories are meant to be called, so no instance of this holder is made.
   */
  private PostReplyFragmentDirections() {
  }

  @NonNull
  public static ActionPostReplyFragmentToFullScreenImageViewerFragment actionPostReplyFragmentToFullScreenImageViewerFragment(
      @NonNull String[] mediaUrls, int initialPosition) {
    return new ActionPostReplyFragmentToFullScreenImageViewerFragment(mediaUrls, initialPosition);
  }

  @NonNull
  public static ActionPostReplyFragmentToProfileFragment actionPostReplyFragmentToProfileFragment(
      long userId) {
    return new ActionPostReplyFragmentToProfileFragment(userId);
  }

  public static class ActionPostReplyFragmentToFullScreenImageViewerFragment implements NavDirections {
    @NonNull
    private final String[] mediaUrls;
    private final int initialPosition;

    /**
     * Rejects a null array at run time, because the annotation alone does not stop Java callers
     * from passing one.
     */
    private ActionPostReplyFragmentToFullScreenImageViewerFragment(@NonNull String[] mediaUrls,
        int initialPosition) {
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      // The array is kept as passed and is not copied, so changes the caller makes later show up
      // in getArguments and getMediaUrls.
      this.mediaUrls = mediaUrls;
      // Stored as given, with no check against the array length.
      this.initialPosition = initialPosition;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putStringArray("mediaUrls", mediaUrls);
      __outBundle.putInt("initialPosition", initialPosition);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postReplyFragment_to_fullScreenImageViewerFragment;
    }

    @NonNull
    public String[] getMediaUrls() {
      return mediaUrls;
    }

    public int getInitialPosition() {
      return initialPosition;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostReplyFragmentToFullScreenImageViewerFragment that = (ActionPostReplyFragmentToFullScreenImageViewerFragment) object;
      // Arrays.equals compares contents, so two actions with equal URL lists and the same position
      // are equal even when they hold different array objects. The action id is not compared
      // because the class fixes it.
      return Arrays.equals(mediaUrls, that.mediaUrls) && initialPosition == that.initialPosition;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes by content, which matches the equality used in equals.
      result = 31 * result + Arrays.hashCode(mediaUrls);
      result = 31 * result + initialPosition;
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostReplyFragmentToFullScreenImageViewerFragment(actionId=" + getActionId() + "){"
          + "mediaUrls=" + Arrays.toString(mediaUrls)
          + ", initialPosition=" + initialPosition
          + "}";
    }
  }

  public static class ActionPostReplyFragmentToProfileFragment implements NavDirections {
    private final long userId;

    private ActionPostReplyFragmentToProfileFragment(long userId) {
      this.userId = userId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putLong("userId", userId);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postReplyFragment_to_profileFragment;
    }

    public long getUserId() {
      return userId;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      return userId == ((ActionPostReplyFragmentToProfileFragment) object).userId;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into an int by xoring its two halves. For userId 5 the high half is 0,
      // which gives 5, so result becomes 31 + 5 = 36 before the action id is mixed in.
      result = 31 * result + (int) (userId ^ (userId >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostReplyFragmentToProfileFragment(actionId=" + getActionId() + "){"
          + "userId=" + userId
          + "}";
    }
  }
}
