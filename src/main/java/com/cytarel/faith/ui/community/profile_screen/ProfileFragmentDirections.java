/*
 * Builds one NavDirections object for each way out of a member's profile: follower and following
 * lists, the image viewer, liked users, post details, show details, upcoming events and the video
 * player. Every action keeps its values in a HashMap that holds only the keys set so far, through
 * the constructor or the chained setters. getArguments copies the present keys into a new Bundle.
 * For some optional arguments, getArguments writes a fixed default when the key is absent. equals
 * first checks whether each key is present on both sides, then compares the values, and hashCode
 * mixes the values with the action id.
 */
package com.cytarel.faith.ui.community.profile_screen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;
import com.cytarel.faith.ui.community.dto.PostUIModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Navigation actions leaving a member's profile, one per action of profileFragment in the graph.
 */
public class ProfileFragmentDirections {
  /**
   * Only the static factories are meant to be called, so no instance of this holder is made.
   */
  private ProfileFragmentDirections() {
  }

  /**
   * The user id is a String here and may be null; it is stored as given.
   */
  @NonNull
  public static ActionProfileFragmentToFollowersListFragment actionProfileFragmentToFollowersListFragment(
      String userId) {
    return new ActionProfileFragmentToFollowersListFragment(userId);
  }

  @NonNull
  public static ActionProfileFragmentToFollowingListFragment actionProfileFragmentToFollowingListFragment(
      String userId) {
    return new ActionProfileFragmentToFollowingListFragment(userId);
  }

  /**
   * Both the array and the position are required, and the action rejects a null array.
   */
  @NonNull
  public static ActionProfileFragmentToFullScreenImageViewerFragment actionProfileFragmentToFullScreenImageViewerFragment(
      @NonNull String[] mediaUrls, int initialPosition) {
    return new ActionProfileFragmentToFullScreenImageViewerFragment(mediaUrls, initialPosition);
  }

  @NonNull
  public static ActionProfileFragmentToLikedUsersListFragment actionProfileFragmentToLikedUsersListFragment(
      String postId) {
    return new ActionProfileFragmentToLikedUsersListFragment(postId);
  }

  /**
   * Either argument may be null. postData is placed in the bundle as a Parcelable or a
   * Serializable, depending on what PostUIModel implements.
   */
  @NonNull
  public static ActionProfileFragmentToPostDetailsFragment actionProfileFragmentToPostDetailsFragment(
      String postId, PostUIModel postData) {
    return new ActionProfileFragmentToPostDetailsFragment(postId, postData);
  }

  /**
   * Takes only the show id. source stays optional and falls back to "home" in the bundle unless
   * setSource is called.
   */
  @NonNull
  public static ActionProfileFragmentToShowDetailsFragment actionProfileFragmentToShowDetailsFragment(
      int showId) {
    return new ActionProfileFragmentToShowDetailsFragment(showId);
  }

  /**
   * The title must be non-null; the action's constructor throws IllegalArgumentException
   * otherwise.
   */
  @NonNull
  public static ActionProfileFragmentToShowUpcomingEventFragment actionProfileFragmentToShowUpcomingEventFragment(
      int eventId, @NonNull String eventTitle) {
    return new ActionProfileFragmentToShowUpcomingEventFragment(eventId, eventTitle);
  }

  /**
   * Only the id and title are required here. showId, isThisPlaylist and pageContext are set
   * afterwards through the chained setters or take the defaults written by getArguments.
   */
  @NonNull
  public static ActionProfileFragmentToVideoPlayerFragment actionProfileFragmentToVideoPlayerFragment(
      int videoId, @NonNull String videoTitle) {
    return new ActionProfileFragmentToVideoPlayerFragment(videoId, videoTitle);
  }

  /**
   * A mutable action: setUserId changes the same object and returns it, so calls can be chained
   * after the factory.
   */
  public static class ActionProfileFragmentToFollowersListFragment implements NavDirections {
    /**
     * Holds only the keys that have been set. A key set to null is still present, and getArguments
     * and equals treat it as present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToFollowersListFragment(String userId) {
      this.arguments.put("userId", userId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToFollowersListFragment setUserId(String userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    /**
     * Writes userId only when the map contains it. Since the constructor always puts it, the
     * bundle always has the key, possibly with a null value.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userId")) {
        String userId = (String) arguments.get("userId");
        __outBundle.putString("userId", userId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_followersListFragment;
    }

    public String getUserId() {
      return (String) arguments.get("userId");
    }

    /**
     * Presence is checked before value, so an absent key and a key holding null count as different
     * even though both getters return null.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToFollowersListFragment that = (ActionProfileFragmentToFollowersListFragment) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      // A null-safe comparison: two nulls are equal, and one null against a value is not.
      if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
        return false;
      }
      // Always true for two objects of this class, because getActionId returns a constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Standard 31-based fold in which null counts as 0. With a null userId the result is 31 * (31
     * + 0) + the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToFollowersListFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + "}";
    }
  }

  /**
   * Same shape as the followers action, with only the action id differing.
   */
  public static class ActionProfileFragmentToFollowingListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToFollowingListFragment(String userId) {
      this.arguments.put("userId", userId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToFollowingListFragment setUserId(String userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always puts userId, so this branch always runs and may write a null
      // string.
      if (arguments.containsKey("userId")) {
        String userId = (String) arguments.get("userId");
        __outBundle.putString("userId", userId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_followingListFragment;
    }

    public String getUserId() {
      return (String) arguments.get("userId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToFollowingListFragment that = (ActionProfileFragmentToFollowingListFragment) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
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
      result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToFollowingListFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + "}";
    }
  }

  /**
   * Unlike the replies-screen version, this keeps its values in the map so they can be changed
   * through setters after creation.
   */
  public static class ActionProfileFragmentToFullScreenImageViewerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToFullScreenImageViewerFragment(
        @NonNull String[] mediaUrls, int initialPosition) {
      // The null check runs before anything is stored, so a failing call leaves no partial
      // entries.
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrls", mediaUrls);
      // The int is boxed to Integer in the map and unboxed by the (int) casts in getArguments and
      // getInitialPosition.
      this.arguments.put("initialPosition", initialPosition);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToFullScreenImageViewerFragment setMediaUrls(
        @NonNull String[] mediaUrls) {
      // The setter enforces the same non-null rule as the constructor.
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrls", mediaUrls);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToFullScreenImageViewerFragment setInitialPosition(
        int initialPosition) {
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Both keys are always present after construction, so the bundle always carries the array
      // and the position.
      if (arguments.containsKey("mediaUrls")) {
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
      return R.id.action_profileFragment_to_fullScreenImageViewerFragment;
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
      ActionProfileFragmentToFullScreenImageViewerFragment that = (ActionProfileFragmentToFullScreenImageViewerFragment) object;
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
      // Arrays.hashCode hashes the array's contents, not its identity.
      result = 31 * result + Arrays.hashCode(getMediaUrls());
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToFullScreenImageViewerFragment(actionId=" + getActionId() + "){"
          + "mediaUrls=" + getMediaUrls()
          + ", initialPosition=" + getInitialPosition()
          + "}";
    }
  }

  /**
   * Carries one nullable post id to the list of users who liked that post.
   */
  public static class ActionProfileFragmentToLikedUsersListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToLikedUsersListFragment(String postId) {
      this.arguments.put("postId", postId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToLikedUsersListFragment setPostId(String postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Present after construction even when the id is null, so the bundle always gets the postId
      // key.
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __outBundle.putString("postId", postId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_likedUsersListFragment;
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
      ActionProfileFragmentToLikedUsersListFragment that = (ActionProfileFragmentToLikedUsersListFragment) object;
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
      return "ActionProfileFragmentToLikedUsersListFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + "}";
    }
  }

  /**
   * Carries an optional post id and an optional preloaded PostUIModel, both mutable through
   * setters.
   */
  public static class ActionProfileFragmentToPostDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToPostDetailsFragment(String postId,
        PostUIModel postData) {
      this.arguments.put("postId", postId);
      this.arguments.put("postData", postData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToPostDetailsFragment setPostId(String postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToPostDetailsFragment setPostData(PostUIModel postData) {
      this.arguments.put("postData", postData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __outBundle.putString("postId", postId);
      }
      // postData is always in the map after construction, so this branch always runs and picks a
      // bundle type at run time.
      if (arguments.containsKey("postData")) {
        PostUIModel postData = (PostUIModel) arguments.get("postData");
        // A null value takes the Parcelable path whatever PostUIModel implements, since
        // putParcelable accepts null and the cast of null succeeds.
        if (Parcelable.class.isAssignableFrom(PostUIModel.class) || postData == null) {
          __outBundle.putParcelable("postData", Parcelable.class.cast(postData));
        } else if (Serializable.class.isAssignableFrom(PostUIModel.class)) {
          __outBundle.putSerializable("postData", Serializable.class.cast(postData));
        } else {
          // Neither interface applies, so the argument cannot go into a Bundle, and the call fails
          // at the moment of navigation.
          throw new UnsupportedOperationException(PostUIModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_postDetailsFragment;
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
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileFragmentToPostDetailsFragment that = (ActionProfileFragmentToPostDetailsFragment) object;
      if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
        return false;
      }
      if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
        return false;
      }
      if (arguments.containsKey("postData") != that.arguments.containsKey("postData")) {
        return false;
      }
      // Relies on PostUIModel's own equals, so whether two actions with equal-looking posts match
      // depends on that class.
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
      int result = 1;
      result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
      // Uses PostUIModel's hashCode, with 0 for null, which keeps it consistent with the equals
      // above.
      result = 31 * result + (getPostData() != null ? getPostData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToPostDetailsFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + ", postData=" + getPostData()
          + "}";
    }
  }

  /**
   * showId is required and set by the constructor; source is optional and absent until setSource
   * is called.
   */
  public static class ActionProfileFragmentToShowDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToShowDetailsFragment(int showId) {
      // Boxed to Integer in the map; getShowId and getArguments unbox it with an (int) cast.
      this.arguments.put("showId", showId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToShowDetailsFragment setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    /**
     * Rejects null, so the map never holds a null source; leaving it unset is how the default is
     * chosen.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToShowDetailsFragment setSource(@NonNull String source) {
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
      // The default is applied only here: without setSource the bundle gets "home" while the map
      // stays without the key.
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
      return R.id.action_profileFragment_to_showDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      return (int) arguments.get("showId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getSource() {
      // Reads the map only, so before setSource it gives null rather than the "home" written to
      // the bundle.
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
      ActionProfileFragmentToShowDetailsFragment that = (ActionProfileFragmentToShowDetailsFragment) object;
      // An action whose source was never set differs from one set explicitly to "home", even
      // though both produce the same bundle.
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
      // Example: showId 7 with no source gives 31 + 7 = 38, then 31 * 38 + 0 = 1178, then 31 *
      // 1178 plus the action id.
      result = 31 * result + getShowId();
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }

  /**
   * Both arguments are required; each setter replaces one of them in place and returns the same
   * object.
   */
  public static class ActionProfileFragmentToShowUpcomingEventFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToShowUpcomingEventFragment(int eventId,
        @NonNull String eventTitle) {
      // The id is stored before the title is checked; if the title is null the constructor throws,
      // so the object is never returned.
      this.arguments.put("eventId", eventId);
      if (eventTitle == null) {
        throw new IllegalArgumentException("Argument \"eventTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTitle", eventTitle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToShowUpcomingEventFragment setEventId(int eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToShowUpcomingEventFragment setEventTitle(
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
      // Both keys are present after construction, so the bundle always carries the id and the
      // title.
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
      return R.id.action_profileFragment_to_showUpcomingEventFragment;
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
      ActionProfileFragmentToShowUpcomingEventFragment that = (ActionProfileFragmentToShowUpcomingEventFragment) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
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
      // The int id is added directly, so for ids that fit in an int no extra hashing is needed.
      result = 31 * result + getEventId();
      result = 31 * result + (getEventTitle() != null ? getEventTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToShowUpcomingEventFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", eventTitle=" + getEventTitle()
          + "}";
    }
  }

  /**
   * Only videoId and videoTitle are set at construction. The other three keys stay absent until
   * their setters run, and getArguments fills the bundle with defaults for them.
   */
  public static class ActionProfileFragmentToVideoPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProfileFragmentToVideoPlayerFragment(int videoId,
        @NonNull String videoTitle) {
      // Boxed to Integer in the map, like the other int arguments in this file.
      this.arguments.put("videoId", videoId);
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToVideoPlayerFragment setVideoId(int videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    /**
     * showId is a String here, unlike the int showId of the show details action, and getArguments
     * writes "0" when it is never set.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    /**
     * Boxed to Boolean in the map and unboxed by the (boolean) casts in getArguments and
     * getIsThisPlaylist.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionProfileFragmentToVideoPlayerFragment setPageContext(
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
      // Each optional key is written from the map when present, or from its fixed default when
      // absent, so the bundle always holds all five keys.
      if (arguments.containsKey("showId")) {
        String showId = (String) arguments.get("showId");
        __outBundle.putString("showId", showId);
      } else {
        // Default used when setShowId was not called.
        __outBundle.putString("showId", "0");
      }
      if (arguments.containsKey("isThisPlaylist")) {
        boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
        __outBundle.putBoolean("isThisPlaylist", isThisPlaylist);
      } else {
        // Default used when setIsThisPlaylist was not called.
        __outBundle.putBoolean("isThisPlaylist", false);
      }
      if (arguments.containsKey("pageContext")) {
        String pageContext = (String) arguments.get("pageContext");
        __outBundle.putString("pageContext", pageContext);
      } else {
        // Default used when setPageContext was not called.
        __outBundle.putString("pageContext", "Default");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_profileFragment_to_videoPlayerFragment;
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
      // Reads the map only, so the "0" default from getArguments does not appear here.
      return (String) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsThisPlaylist() {
      // Reads the map only; the false default exists only in the bundle built by getArguments.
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
      ActionProfileFragmentToVideoPlayerFragment that = (ActionProfileFragmentToVideoPlayerFragment) object;
      // Each of the five arguments is compared in two steps, first whether the key is present and
      // then its value, so explicitly setting a default still makes two actions unequal.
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
      // The boolean contributes 1 for true and 0 for false, the same mapping used for nulls in the
      // other terms.
      result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
      result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Every getter here reads the map directly, so optional values show as they are stored, not
      // with the defaults getArguments would add.
      return "ActionProfileFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
