/*
 * Builds the navigation directions that lead away from the post feed screen. Each static factory
 * returns a NavDirections that pairs an action id from R with a Bundle of arguments. Actions with
 * arguments use a nested class that stores values in a HashMap keyed by argument name. Required
 * values go in through the private constructor, and optional ones through chainable setters.
 * getArguments then copies the map into a fresh Bundle and fills in a fixed default for each
 * optional key that was never set. Callers take the object from a factory, may chain setters on
 * it, and pass it to navigation, which reads getActionId and getArguments.
 */
package com.cytarel.faith.ui.community.post;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;
import com.cytarel.faith.ui.community.dto.PostUIModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Only a holder for static factories; the private constructor below means no instance of the outer
 * class is ever created.
 */
public class PostFeedFragmentDirections {
  private PostFeedFragmentDirections() {
  }

  /**
   * Neither postId nor postData is null-checked here or in the constructor, so null is stored and
   * later written into the Bundle as null, unlike the title arguments of the video and event
   * actions.
   */
  @NonNull
  public static ActionPostFeedFragmentToPostDetailsFragment actionPostFeedFragmentToPostDetailsFragment(
      String postId, PostUIModel postData) {
    return new ActionPostFeedFragmentToPostDetailsFragment(postId, postData);
  }

  @NonNull
  public static ActionPostFeedFragmentToLikedUsersListFragment actionPostFeedFragmentToLikedUsersListFragment(
      String postId) {
    return new ActionPostFeedFragmentToLikedUsersListFragment(postId);
  }

  /**
   * ActionOnlyNavDirections carries only the action id, so the destination receives no arguments
   * from this action.
   */
  @NonNull
  public static NavDirections actionPostFeedFragmentToChannelsHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_postFeedFragment_to_channelsHomeFragment);
  }

  @NonNull
  public static NavDirections actionPostFeedFragmentToCreatePostFragment() {
    return new ActionOnlyNavDirections(R.id.action_postFeedFragment_to_createPostFragment);
  }

  @NonNull
  public static ActionPostFeedFragmentToProfileFragment actionPostFeedFragmentToProfileFragment(
      long userId) {
    return new ActionPostFeedFragmentToProfileFragment(userId);
  }

  @NonNull
  public static ActionPostFeedFragmentToShowDetailsFragment actionPostFeedFragmentToShowDetailsFragment(
      int showId) {
    return new ActionPostFeedFragmentToShowDetailsFragment(showId);
  }

  /**
   * The non-null check on videoTitle runs inside the constructor and throws
   * IllegalArgumentException. The optional showId, isThisPlaylist and pageContext are set
   * afterwards through setters on the returned object.
   */
  @NonNull
  public static ActionPostFeedFragmentToVideoPlayerFragment actionPostFeedFragmentToVideoPlayerFragment(
      int videoId, @NonNull String videoTitle) {
    return new ActionPostFeedFragmentToVideoPlayerFragment(videoId, videoTitle);
  }

  @NonNull
  public static ActionPostFeedFragmentToShowUpcomingEventFragment actionPostFeedFragmentToShowUpcomingEventFragment(
      int eventId, @NonNull String eventTitle) {
    return new ActionPostFeedFragmentToShowUpcomingEventFragment(eventId, eventTitle);
  }

  @NonNull
  public static NavDirections actionPostFeedFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_postFeedFragment_to_loginFragment);
  }

  /**
   * The map keeps a reference to the caller's array, so element changes made before getArguments
   * is called show up in the Bundle.
   */
  @NonNull
  public static ActionPostFeedFragmentToFullScreenImageViewerFragment actionPostFeedFragmentToFullScreenImageViewerFragment(
      @NonNull String[] mediaUrls, int initialPosition) {
    return new ActionPostFeedFragmentToFullScreenImageViewerFragment(mediaUrls, initialPosition);
  }

  /**
   * Directions to the post details screen, carrying a post id string and a PostUIModel; both are
   * put in at construction, so both keys are present from the start.
   */
  public static class ActionPostFeedFragmentToPostDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name, which is also the Bundle key, to value. Whether a key is
     * present, not what its value is, decides whether an argument was supplied; both getArguments
     * and equals rely on this. Setters only overwrite, so a key is never removed once added.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToPostDetailsFragment(String postId,
        PostUIModel postData) {
      // Both keys are put even when the values are null, so containsKey is true for postId and
      // postData for the life of the object.
      this.arguments.put("postId", postId);
      this.arguments.put("postData", postData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToPostDetailsFragment setPostId(String postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToPostDetailsFragment setPostData(PostUIModel postData) {
      this.arguments.put("postData", postData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle never alters this
      // object's map.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __outBundle.putString("postId", postId);
      }
      if (arguments.containsKey("postData")) {
        PostUIModel postData = (PostUIModel) arguments.get("postData");
        // The check looks at the declared class PostUIModel, not at the runtime value. Parcelable
        // is tried first, and a null value also goes this way, so the destination finds the key
        // present with a null value.
        if (Parcelable.class.isAssignableFrom(PostUIModel.class) || postData == null) {
          // Parcelable.class.cast(null) returns null, so a null postData passes through without a
          // ClassCastException.
          __outBundle.putParcelable("postData", Parcelable.class.cast(postData));
        } else if (Serializable.class.isAssignableFrom(PostUIModel.class)) {
          __outBundle.putSerializable("postData", Serializable.class.cast(postData));
        } else {
          // Reached only when PostUIModel implements neither interface and postData is not null;
          // getArguments then fails with nothing returned.
          throw new UnsupportedOperationException(PostUIModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_postDetailsFragment;
    }

    public String getPostId() {
      return (String) arguments.get("postId");
    }

    @SuppressWarnings("unchecked")
    public PostUIModel getPostData() {
      return (PostUIModel) arguments.get("postData");
    }

    @Override
    public boolean equals(Object object) {
      // Fields are compared in a fixed order: key presence, then value for each argument, then the
      // action id. The first mismatch returns false.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostFeedFragmentToPostDetailsFragment that = (ActionPostFeedFragmentToPostDetailsFragment) object;
      // Presence is compared before value, so an object where the argument is absent never equals
      // one where it is set, even to null.
      if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
        return false;
      }
      if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
        return false;
      }
      if (arguments.containsKey("postData") != that.arguments.containsKey("postData")) {
        return false;
      }
      if (getPostData() != null ? !getPostData().equals(that.getPostData()) : that.getPostData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier fold starting from 1, with null counting as 0. With postId and
      // postData both null, the result is 31*(31*(31*1+0)+0)+actionId, which is 29791+actionId.
      int result = 1;
      result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
      result = 31 * result + (getPostData() != null ? getPostData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToPostDetailsFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + ", postData=" + getPostData()
          + "}";
    }
  }

  /**
   * Directions to the list of users who liked a post; the single postId argument is fixed at
   * construction and may be null.
   */
  public static class ActionPostFeedFragmentToLikedUsersListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToLikedUsersListFragment(String postId) {
      // Always present afterwards, so getArguments always writes a "postId" string entry, possibly
      // null.
      this.arguments.put("postId", postId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToLikedUsersListFragment setPostId(String postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The else-free branch is enough because the constructor guarantees the key; there is no
      // default for postId.
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __outBundle.putString("postId", postId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_likedUsersListFragment;
    }

    public String getPostId() {
      return (String) arguments.get("postId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostFeedFragmentToLikedUsersListFragment that = (ActionPostFeedFragmentToLikedUsersListFragment) object;
      if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
        return false;
      }
      if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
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
      result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToLikedUsersListFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + "}";
    }
  }

  /**
   * Directions to a user profile, carrying a primitive long user id that is always present.
   */
  public static class ActionPostFeedFragmentToProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToProfileFragment(long userId) {
      // The long is autoboxed to Long in the raw map; getUserId and getArguments unbox it with a
      // (long) cast.
      this.arguments.put("userId", userId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToProfileFragment setUserId(long userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userId")) {
        // The cast unboxes the stored Long; the constructor guarantees the key, so the value is
        // never missing here.
        long userId = (long) arguments.get("userId");
        __outBundle.putLong("userId", userId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_profileFragment;
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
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
      ActionPostFeedFragmentToProfileFragment that = (ActionPostFeedFragmentToProfileFragment) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      // Primitive comparison with != is enough for long values; no null case arises.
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
      // The long is folded into an int by XOR-ing its high and low halves. For userId 5 the term
      // is 5. For userId 4294967296 (2^32), shifting right by 32 gives 1, XOR gives 2^32+1, and
      // the int cast keeps the low bits, giving 1.
      result = 31 * result + (int)(getUserId() ^ (getUserId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToProfileFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + "}";
    }
  }

  /**
   * Directions to a show's details: showId is required, and source is optional with a fallback of
   * "home" in the Bundle.
   */
  public static class ActionPostFeedFragmentToShowDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToShowDetailsFragment(int showId) {
      // The int is autoboxed to Integer in the map and unboxed by the (int) casts in getShowId and
      // getArguments.
      this.arguments.put("showId", showId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToShowDetailsFragment setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToShowDetailsFragment setSource(@NonNull String source) {
      // The @NonNull annotation alone does not stop a null at runtime, so this explicit check
      // rejects it with IllegalArgumentException before it reaches the map.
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("showId")) {
        int showId = (int) arguments.get("showId");
        __outBundle.putInt("showId", showId);
      }
      // If setSource was called, its value is written; otherwise the else branch writes "home", so
      // the destination always finds a "source" string.
      if (arguments.containsKey("source")) {
        String source = (String) arguments.get("source");
        __outBundle.putString("source", source);
      } else {
        __outBundle.putString("source", "home");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_showDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      return (int) arguments.get("showId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getSource() {
      // Reads the map only; the "home" fallback is applied in getArguments and not here.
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
      ActionPostFeedFragmentToShowDetailsFragment that = (ActionPostFeedFragmentToShowDetailsFragment) object;
      if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
        return false;
      }
      if (getShowId() != that.getShowId()) {
        return false;
      }
      // Presence of source is compared, so an action with setSource("home") is not equal to one
      // relying on the default, even though both produce a Bundle holding "home".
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
      // The int showId is added directly as its own hash term; for showId 7 with no source, the
      // first two steps give 31*1+7=38 and then 31*38+0=1178.
      result = 31 * result + getShowId();
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }

  /**
   * Directions to the video player: videoId and videoTitle are required, and showId,
   * isThisPlaylist and pageContext are optional with Bundle fallbacks.
   */
  public static class ActionPostFeedFragmentToVideoPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToVideoPlayerFragment(int videoId,
        @NonNull String videoTitle) {
      // videoId is stored before the null check on videoTitle; if the check throws, the
      // half-filled object is never returned, so the order has no visible effect.
      this.arguments.put("videoId", videoId);
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToVideoPlayerFragment setVideoId(int videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
      // Same null rule as the constructor, so every path that stores videoTitle keeps it non-null.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToVideoPlayerFragment setPageContext(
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("videoId")) {
        int videoId = (int) arguments.get("videoId");
        __outBundle.putInt("videoId", videoId);
      }
      if (arguments.containsKey("videoTitle")) {
        String videoTitle = (String) arguments.get("videoTitle");
        __outBundle.putString("videoTitle", videoTitle);
      }
      // Each optional argument falls back to a fixed value when unset: showId to "0",
      // isThisPlaylist to false and pageContext to "Default". The Bundle therefore always holds
      // all five keys.
      if (arguments.containsKey("showId")) {
        String showId = (String) arguments.get("showId");
        __outBundle.putString("showId", showId);
      } else {
        // The fallback is the string "0", not a number, matching the String type used for this
        // argument.
        __outBundle.putString("showId", "0");
      }
      // A missing key means setIsThisPlaylist was never called; an explicit false and the fallback
      // give the same Bundle entry.
      if (arguments.containsKey("isThisPlaylist")) {
        boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
        __outBundle.putBoolean("isThisPlaylist", isThisPlaylist);
      } else {
        __outBundle.putBoolean("isThisPlaylist", false);
      }
      if (arguments.containsKey("pageContext")) {
        String pageContext = (String) arguments.get("pageContext");
        __outBundle.putString("pageContext", pageContext);
      } else {
        // Applied only when setPageContext was never called; the setter cannot store null, so a
        // present key always has a non-null string.
        __outBundle.putString("pageContext", "Default");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_videoPlayerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVideoId() {
      return (int) arguments.get("videoId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getVideoTitle() {
      return (String) arguments.get("videoTitle");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getShowId() {
      return (String) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsThisPlaylist() {
      return (boolean) arguments.get("isThisPlaylist");
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
      // Each of the five arguments is checked first for presence and then for value, so explicitly
      // setting an optional argument to its fallback value still makes the objects unequal.
      ActionPostFeedFragmentToVideoPlayerFragment that = (ActionPostFeedFragmentToVideoPlayerFragment) object;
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
      // A boolean contributes 1 for true and 0 for false to the 31-multiplier fold.
      result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
      result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }

  /**
   * Directions to an upcoming event screen, carrying an int id and a non-null title; neither
   * argument has a fallback.
   */
  public static class ActionPostFeedFragmentToShowUpcomingEventFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToShowUpcomingEventFragment(int eventId,
        @NonNull String eventTitle) {
      // As with the video action, the id is stored before the title check; a null title throws
      // IllegalArgumentException and no object is returned.
      this.arguments.put("eventId", eventId);
      if (eventTitle == null) {
        throw new IllegalArgumentException("Argument \"eventTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTitle", eventTitle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToShowUpcomingEventFragment setEventId(int eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToShowUpcomingEventFragment setEventTitle(
        @NonNull String eventTitle) {
      if (eventTitle == null) {
        throw new IllegalArgumentException("Argument \"eventTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTitle", eventTitle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Both keys are guaranteed by the constructor, so both branches always run and the Bundle
      // holds "eventId" and "eventTitle".
      if (arguments.containsKey("eventId")) {
        int eventId = (int) arguments.get("eventId");
        __outBundle.putInt("eventId", eventId);
      }
      if (arguments.containsKey("eventTitle")) {
        String eventTitle = (String) arguments.get("eventTitle");
        __outBundle.putString("eventTitle", eventTitle);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_showUpcomingEventFragment;
    }

    @SuppressWarnings("unchecked")
    public int getEventId() {
      return (int) arguments.get("eventId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventTitle() {
      return (String) arguments.get("eventTitle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostFeedFragmentToShowUpcomingEventFragment that = (ActionPostFeedFragmentToShowUpcomingEventFragment) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
      // The int ids are compared as primitives after unboxing; the constructor ensures the key
      // exists, so the unboxing has a value.
      if (getEventId() != that.getEventId()) {
        return false;
      }
      if (arguments.containsKey("eventTitle") != that.arguments.containsKey("eventTitle")) {
        return false;
      }
      if (getEventTitle() != null ? !getEventTitle().equals(that.getEventTitle()) : that.getEventTitle() != null) {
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
      result = 31 * result + getEventId();
      result = 31 * result + (getEventTitle() != null ? getEventTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToShowUpcomingEventFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", eventTitle=" + getEventTitle()
          + "}";
    }
  }

  /**
   * Directions to the full-screen image viewer: a non-null array of media URLs and the index of
   * the image to show first.
   */
  public static class ActionPostFeedFragmentToFullScreenImageViewerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostFeedFragmentToFullScreenImageViewerFragment(
        @NonNull String[] mediaUrls, int initialPosition) {
      // Null is rejected up front, so the map only ever holds a real array for mediaUrls. The
      // array's elements and its length, including zero, are not checked.
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrls", mediaUrls);
      // initialPosition is stored without a range check against mediaUrls.length; for example, 3
      // with a two-element array passes through unchanged.
      this.arguments.put("initialPosition", initialPosition);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToFullScreenImageViewerFragment setMediaUrls(
        @NonNull String[] mediaUrls) {
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrls", mediaUrls);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPostFeedFragmentToFullScreenImageViewerFragment setInitialPosition(
        int initialPosition) {
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("mediaUrls")) {
        // The array stored in the map is handed to putStringArray as is; the destination reads it
        // under the "mediaUrls" key.
        String[] mediaUrls = (String[]) arguments.get("mediaUrls");
        __outBundle.putStringArray("mediaUrls", mediaUrls);
      }
      if (arguments.containsKey("initialPosition")) {
        int initialPosition = (int) arguments.get("initialPosition");
        __outBundle.putInt("initialPosition", initialPosition);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_postFeedFragment_to_fullScreenImageViewerFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String[] getMediaUrls() {
      return (String[]) arguments.get("mediaUrls");
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      return (int) arguments.get("initialPosition");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostFeedFragmentToFullScreenImageViewerFragment that = (ActionPostFeedFragmentToFullScreenImageViewerFragment) object;
      if (arguments.containsKey("mediaUrls") != that.arguments.containsKey("mediaUrls")) {
        return false;
      }
      if (getMediaUrls() != null ? !getMediaUrls().equals(that.getMediaUrls()) : that.getMediaUrls() != null) {
        return false;
      }
      if (arguments.containsKey("initialPosition") != that.arguments.containsKey("initialPosition")) {
        return false;
      }
      if (getInitialPosition() != that.getInitialPosition()) {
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
      // Arrays.hashCode combines the element hashes in order, so the term depends on the URLs'
      // contents and order rather than on which array object holds them.
      result = 31 * result + Arrays.hashCode(getMediaUrls());
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostFeedFragmentToFullScreenImageViewerFragment(actionId=" + getActionId() + "){"
          + "mediaUrls=" + getMediaUrls()
          + ", initialPosition=" + getInitialPosition()
          + "}";
    }
  }
}
