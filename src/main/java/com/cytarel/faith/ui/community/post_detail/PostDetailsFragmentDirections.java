/*
 * Builds the navigation requests that leave the post details screen, with one nested class per
 * destination. Each class pairs a fixed action id from R with the argument values that destination
 * reads. A caller gets an instance from one of the static factory methods, which take the required
 * arguments. It may then chain setters for optional ones and hand the object to navigation through
 * the NavDirections interface. Each instance keeps its values in a private HashMap keyed by
 * argument name, and getArguments copies them into a new Bundle under the same keys, writing fixed
 * defaults there for optional arguments that were never set.
 */
package com.cytarel.faith.ui.community.post_detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.Arrays;
import java.util.HashMap;

public class PostDetailsFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods and is never
   * instantiated.
   */
  private PostDetailsFragmentDirections() {
  }

  /**
   * The postId may be null; it is stored as is and later reaches the Bundle as a null string under
   * the same key.
   */
  @NonNull
  public static ActionPostDetailsFragmentToLikedUsersListFragment actionPostDetailsFragmentToLikedUsersListFragment(
      @Nullable String postId) {
    return new ActionPostDetailsFragmentToLikedUsersListFragment(postId);
  }

  /**
   * A null channelId is accepted and kept, so the destination receives the key with a null value
   * rather than no key at all.
   */
  @NonNull
  public static ActionPostDetailsFragmentToPostFeedFragment actionPostDetailsFragmentToPostFeedFragment(
      @Nullable String channelId) {
    return new ActionPostDetailsFragmentToPostFeedFragment(channelId);
  }

  /**
   * The id is boxed into the map as a Long with no range check, so zero or negative ids pass
   * through unchanged.
   */
  @NonNull
  public static ActionPostDetailsFragmentToProfileFragment actionPostDetailsFragmentToProfileFragment(
      long userId) {
    return new ActionPostDetailsFragmentToProfileFragment(userId);
  }

  /**
   * A null mediaUrls makes the constructor throw IllegalArgumentException. The initialPosition is
   * not checked against the array length, so for example position 3 with a two-element array is
   * still accepted here.
   */
  @NonNull
  public static ActionPostDetailsFragmentToFullScreenImageViewerFragment actionPostDetailsFragmentToFullScreenImageViewerFragment(
      @NonNull String[] mediaUrls, int initialPosition) {
    return new ActionPostDetailsFragmentToFullScreenImageViewerFragment(mediaUrls, initialPosition);
  }

  /**
   * Only showId is required. The source argument stays unset unless setSource is chained, in which
   * case getArguments writes the default instead.
   */
  @NonNull
  public static ActionPostDetailsFragmentToShowDetailsFragment actionPostDetailsFragmentToShowDetailsFragment(
      int showId) {
    return new ActionPostDetailsFragmentToShowDetailsFragment(showId);
  }

  /**
   * Only id and title are required. Unless their setters are chained, showId, isThisPlaylist and
   * pageContext stay out of the map and get their defaults in the Bundle.
   */
  @NonNull
  public static ActionPostDetailsFragmentToVideoPlayerFragment actionPostDetailsFragmentToVideoPlayerFragment(
      int videoId, @NonNull String videoTitle) {
    return new ActionPostDetailsFragmentToVideoPlayerFragment(videoId, videoTitle);
  }

  /**
   * Both values are required, and a null eventTitle makes the constructor throw before the
   * instance is returned.
   */
  @NonNull
  public static ActionPostDetailsFragmentToShowUpcomingEventFragment actionPostDetailsFragmentToShowUpcomingEventFragment(
      int eventId, @NonNull String eventTitle) {
    return new ActionPostDetailsFragmentToShowUpcomingEventFragment(eventId, eventTitle);
  }

  /**
   * Both ids may be null. The constructor stores both keys anyway, so the Bundle always carries
   * commentId and postId.
   */
  @NonNull
  public static ActionPostDetailsFragmentToPostReplyFragment actionPostDetailsFragmentToPostReplyFragment(
      @Nullable String commentId, @Nullable String postId) {
    return new ActionPostDetailsFragmentToPostReplyFragment(commentId, postId);
  }

  /**
   * Direction to the liked-users list, carrying a single nullable postId.
   */
  public static class ActionPostDetailsFragmentToLikedUsersListFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Here a key that maps to null still counts as
     * present for getArguments and equals, which test containsKey rather than the value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToLikedUsersListFragment(@Nullable String postId) {
      // The key is written even for a null postId, so the key is always present from construction
      // on.
      this.arguments.put("postId", postId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToLikedUsersListFragment setPostId(@Nullable String postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing keys in the returned Bundle leaves this
      // map untouched.
      Bundle __result = new Bundle();
      // Always true here because the constructor stores the key. The check keeps the pattern
      // shared by every class in this file.
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __result.putString("postId", postId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The same constant for every instance of this class. Navigation looks the action up by this
      // id, and the Bundle travels with it.
      return R.id.action_postDetailsFragment_to_likedUsersListFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPostId() {
      return (String) arguments.get("postId");
    }

    @Override
    public boolean equals(Object object) {
      // Same reference means equal without comparing any values.
      if (this == object) {
          return true;
      }
      // Uses getClass instead of instanceof, so an instance of another class is never equal even
      // if its values match.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPostDetailsFragmentToLikedUsersListFragment that = (ActionPostDetailsFragmentToLikedUsersListFragment) object;
      // Presence of the key is compared before its value, so an absent key and a key mapped to
      // null are not treated as the same.
      if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
        return false;
      }
      // Null-safe comparison: two null ids are equal, and a null and a non-null id are not.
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
      // Mixes values with the usual multiply-by-31 scheme. For example, with a null postId the
      // result is 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
      result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For example, this gives ...(actionId=<id>){postId=null} when the id is null, because
      // string concatenation prints null.
      return "ActionPostDetailsFragmentToLikedUsersListFragment(actionId=" + getActionId() + "){"
          + "postId=" + getPostId()
          + "}";
    }
  }

  /**
   * Direction to the post feed, carrying a single nullable channelId under the key channelId.
   */
  public static class ActionPostDetailsFragmentToPostFeedFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToPostFeedFragment(@Nullable String channelId) {
      // Stored even when null, so getArguments always writes channelId.
      this.arguments.put("channelId", channelId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToPostFeedFragment setChannelId(@Nullable String channelId) {
      // Overwrites the value from the factory call and returns this for chaining.
      this.arguments.put("channelId", channelId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey check decides whether the key goes into the Bundle, not whether the value
      // is null.
      if (arguments.containsKey("channelId")) {
        String channelId = (String) arguments.get("channelId");
        __result.putString("channelId", channelId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_postDetailsFragment_to_postFeedFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionPostDetailsFragmentToPostFeedFragment that = (ActionPostDetailsFragmentToPostFeedFragment) object;
      // Key presence is compared first. The null-safe value check follows.
      if (arguments.containsKey("channelId") != that.arguments.containsKey("channelId")) {
        return false;
      }
      if (getChannelId() != null ? !getChannelId().equals(that.getChannelId()) : that.getChannelId() != null) {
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
      // A null channelId adds 0, so the result is 961 + actionId, as in the class above.
      result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostDetailsFragmentToPostFeedFragment(actionId=" + getActionId() + "){"
          + "channelId=" + getChannelId()
          + "}";
    }
  }

  /**
   * Direction to a profile, carrying a primitive long userId.
   */
  public static class ActionPostDetailsFragmentToProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToProfileFragment(long userId) {
      // Autoboxes to Long. This matters because getArguments later casts the stored value back to
      // Long.
      this.arguments.put("userId", userId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToProfileFragment setUserId(long userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userId")) {
        // Casts to Long and then unboxes. Putting any other boxed type under this key would throw
        // ClassCastException here, and setUserId only accepts long, which prevents that.
        long userId = (Long) arguments.get("userId");
        __result.putLong("userId", userId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_postDetailsFragment_to_profileFragment;
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
      // Casting Object to long unboxes the stored Long. The constructor always stores the key, so
      // a value is always there.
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
      ActionPostDetailsFragmentToProfileFragment that = (ActionPostDetailsFragmentToProfileFragment) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      // Primitive comparison, so no null handling is needed for userId.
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
      // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, userId
      // 5000000000 is 0x12A05F200; the high part 0x1 XOR the low part 0x2A05F200 gives 705032705,
      // and the result becomes 31 + 705032705 = 705032736 before the action id is mixed in.
      result = 31 * result + (int)(getUserId() ^ (getUserId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostDetailsFragmentToProfileFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + "}";
    }
  }

  /**
   * Direction to the full-screen image viewer, carrying a non-null array of media URLs and the
   * position to open at.
   */
  public static class ActionPostDetailsFragmentToFullScreenImageViewerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToFullScreenImageViewerFragment(@NonNull String[] mediaUrls,
        int initialPosition) {
      // The null check runs before anything is stored, so a rejected call leaves no partial state
      // behind.
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrls", mediaUrls);
      // Autoboxes the int as an Integer, which getArguments and getInitialPosition unbox again.
      this.arguments.put("initialPosition", initialPosition);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToFullScreenImageViewerFragment setMediaUrls(
        @NonNull String[] mediaUrls) {
      // The same non-null rule as the constructor. Replacing the array later cannot bring back a
      // null.
      if (mediaUrls == null) {
        throw new IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaUrls", mediaUrls);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToFullScreenImageViewerFragment setInitialPosition(
        int initialPosition) {
      // No bounds check here either; any int, including negative values, is stored.
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mediaUrls")) {
        String[] mediaUrls = (String[]) arguments.get("mediaUrls");
        __result.putStringArray("mediaUrls", mediaUrls);
      }
      if (arguments.containsKey("initialPosition")) {
        // The constructor always stores initialPosition, so this branch always runs and the int
        // always reaches the Bundle.
        int initialPosition = (int) arguments.get("initialPosition");
        __result.putInt("initialPosition", initialPosition);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_postDetailsFragment_to_fullScreenImageViewerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getMediaUrls() {
      return (String[]) arguments.get("mediaUrls");
    }

    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      // Unboxes the stored Integer. The key is set at construction, so the value is present.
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
      ActionPostDetailsFragmentToFullScreenImageViewerFragment that = (ActionPostDetailsFragmentToFullScreenImageViewerFragment) object;
      if (arguments.containsKey("mediaUrls") != that.arguments.containsKey("mediaUrls")) {
        return false;
      }
      if (getMediaUrls() != null ? !getMediaUrls().equals(that.getMediaUrls()) : that.getMediaUrls() != null) {
        return false;
      }
      // Compared the same way as the array key: presence first, then the primitive value.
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
      result = 31 * result + Arrays.hashCode(getMediaUrls());
      // The position is added directly as an int. For example, position 2 contributes 2 before the
      // next multiply by 31.
      result = 31 * result + getInitialPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostDetailsFragmentToFullScreenImageViewerFragment(actionId=" + getActionId() + "){"
          + "mediaUrls=" + getMediaUrls()
          + ", initialPosition=" + getInitialPosition()
          + "}";
    }
  }

  /**
   * Direction to a show's details, carrying a required int showId and an optional source string.
   */
  public static class ActionPostDetailsFragmentToShowDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToShowDetailsFragment(int showId) {
      // Stored as an Integer. This differs from the video player direction below, which stores its
      // showId as a String.
      this.arguments.put("showId", showId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToShowDetailsFragment setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToShowDetailsFragment setSource(@NonNull String source) {
      if (source == null) {
        throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("source", source);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showId")) {
        // Unboxes the Integer stored by the constructor or by setShowId.
        int showId = (int) arguments.get("showId");
        __result.putInt("showId", showId);
      }
      // When setSource was never called, this else branch writes "home" into the Bundle only. The
      // map and getSource still hold no source.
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
      return R.id.action_postDetailsFragment_to_showDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      return (int) arguments.get("showId");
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
      ActionPostDetailsFragmentToShowDetailsFragment that = (ActionPostDetailsFragmentToShowDetailsFragment) object;
      if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
        return false;
      }
      if (getShowId() != that.getShowId()) {
        return false;
      }
      // Equal only when both instances set source or both left it unset. For example, one built
      // with setSource("home") and one without it are unequal, even though both Bundles carry
      // "home".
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
      // An unset source reads as null here and adds 0 to the hash.
      result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostDetailsFragmentToShowDetailsFragment(actionId=" + getActionId() + "){"
          + "showId=" + getShowId()
          + ", source=" + getSource()
          + "}";
    }
  }

  /**
   * Direction to the video player. It needs a videoId and a videoTitle, and it takes three
   * optional values that fall back to defaults in the Bundle.
   */
  public static class ActionPostDetailsFragmentToVideoPlayerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToVideoPlayerFragment(int videoId,
        @NonNull String videoTitle) {
      this.arguments.put("videoId", videoId);
      // The videoId is already stored when this check throws. The half-built instance is never
      // returned, so the stored id has no effect.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToVideoPlayerFragment setVideoId(int videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToVideoPlayerFragment setVideoTitle(
        @NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
      // Autoboxed to Boolean, which getArguments and getIsThisPlaylist unbox.
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToVideoPlayerFragment setPageContext(
        @NonNull String pageContext) {
      // The null check keeps a set pageContext as a real string, so the "Default" fallback applies
      // only while it is unset.
      if (pageContext == null) {
        throw new IllegalArgumentException("Argument \"pageContext\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageContext", pageContext);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle always ends up with five keys. The first two come from the constructor, and
      // each of the other three is either the stored value or its default.
      Bundle __result = new Bundle();
      if (arguments.containsKey("videoId")) {
        int videoId = (int) arguments.get("videoId");
        __result.putInt("videoId", videoId);
      }
      if (arguments.containsKey("videoTitle")) {
        String videoTitle = (String) arguments.get("videoTitle");
        __result.putString("videoTitle", videoTitle);
      }
      if (arguments.containsKey("showId")) {
        String showId = (String) arguments.get("showId");
        __result.putString("showId", showId);
      } else {
        // The default is the string "0", not an int, so the receiving side must read it as a
        // string.
        __result.putString("showId", "0");
      }
      if (arguments.containsKey("isThisPlaylist")) {
        boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
        __result.putBoolean("isThisPlaylist", isThisPlaylist);
      } else {
        // Without setIsThisPlaylist the Bundle gets false. The map still has no entry for this
        // key.
        __result.putBoolean("isThisPlaylist", false);
      }
      if (arguments.containsKey("pageContext")) {
        String pageContext = (String) arguments.get("pageContext");
        __result.putString("pageContext", pageContext);
      } else {
        // The fallback text "Default" is used only when setPageContext was never called.
        __result.putString("pageContext", "Default");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_postDetailsFragment_to_videoPlayerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVideoId() {
      return (int) arguments.get("videoId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVideoTitle() {
      return (String) arguments.get("videoTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getShowId() {
      return (String) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsThisPlaylist() {
      // Unboxes the Boolean stored by setIsThisPlaylist.
      return (boolean) arguments.get("isThisPlaylist");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionPostDetailsFragmentToVideoPlayerFragment that = (ActionPostDetailsFragmentToVideoPlayerFragment) object;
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
      // Each optional key is compared for presence before value. Setting a value equal to its
      // default still makes the instance unequal to one that left it unset.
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
      // The boolean contributes 1 for true and 0 for false, for example 1 when the target is a
      // playlist.
      result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
      result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostDetailsFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }

  /**
   * Direction to an upcoming event, carrying a required int eventId and a non-null title.
   */
  public static class ActionPostDetailsFragmentToShowUpcomingEventFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToShowUpcomingEventFragment(int eventId,
        @NonNull String eventTitle) {
      this.arguments.put("eventId", eventId);
      if (eventTitle == null) {
        // A null title throws here, after eventId was stored. The instance is discarded in that
        // case.
        throw new IllegalArgumentException("Argument \"eventTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTitle", eventTitle);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToShowUpcomingEventFragment setEventId(int eventId) {
      this.arguments.put("eventId", eventId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToShowUpcomingEventFragment setEventTitle(
        @NonNull String eventTitle) {
      // The same non-null rule as the constructor, so a title set later can never be null either.
      if (eventTitle == null) {
        throw new IllegalArgumentException("Argument \"eventTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTitle", eventTitle);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are stored at construction, so this Bundle always holds eventId and eventTitle
      // and needs no defaults.
      if (arguments.containsKey("eventId")) {
        int eventId = (int) arguments.get("eventId");
        __result.putInt("eventId", eventId);
      }
      if (arguments.containsKey("eventTitle")) {
        String eventTitle = (String) arguments.get("eventTitle");
        __result.putString("eventTitle", eventTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_postDetailsFragment_to_showUpcomingEventFragment;
    }

    @SuppressWarnings("unchecked")
    public int getEventId() {
      // Unboxes the Integer stored by the constructor or by setEventId.
      return (int) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionPostDetailsFragmentToShowUpcomingEventFragment that = (ActionPostDetailsFragmentToShowUpcomingEventFragment) object;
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
      result = 31 * result + getEventId();
      // The title is never null after construction. The null branch still yields 0 if one ever
      // appears.
      result = 31 * result + (getEventTitle() != null ? getEventTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPostDetailsFragmentToShowUpcomingEventFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", eventTitle=" + getEventTitle()
          + "}";
    }
  }

  /**
   * Direction to the reply screen, carrying a comment id and a post id, both of which may be null.
   */
  public static class ActionPostDetailsFragmentToPostReplyFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPostDetailsFragmentToPostReplyFragment(@Nullable String commentId,
        @Nullable String postId) {
      // Both keys are stored even when null, so containsKey is true for each from construction on.
      this.arguments.put("commentId", commentId);
      this.arguments.put("postId", postId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToPostReplyFragment setCommentId(@Nullable String commentId) {
      // A null commentId is accepted, and it replaces any earlier value.
      this.arguments.put("commentId", commentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPostDetailsFragmentToPostReplyFragment setPostId(@Nullable String postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Because both keys always exist, the Bundle always gets both, possibly with null string
      // values.
      if (arguments.containsKey("commentId")) {
        String commentId = (String) arguments.get("commentId");
        __result.putString("commentId", commentId);
      }
      if (arguments.containsKey("postId")) {
        String postId = (String) arguments.get("postId");
        __result.putString("postId", postId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_postDetailsFragment_to_postReplyFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCommentId() {
      return (String) arguments.get("commentId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionPostDetailsFragmentToPostReplyFragment that = (ActionPostDetailsFragmentToPostReplyFragment) object;
      // Presence always matches here, because every instance stores both keys. The value checks
      // below decide the result.
      if (arguments.containsKey("commentId") != that.arguments.containsKey("commentId")) {
        return false;
      }
      if (getCommentId() != null ? !getCommentId().equals(that.getCommentId()) : that.getCommentId() != null) {
        return false;
      }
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
      // With both ids null the hash goes 31, then 961, then 29791 + actionId.
      result = 31 * result + (getCommentId() != null ? getCommentId().hashCode() : 0);
      result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For example, this prints commentId=null when only the post id is known, since
      // concatenation prints null.
      return "ActionPostDetailsFragmentToPostReplyFragment(actionId=" + getActionId() + "){"
          + "commentId=" + getCommentId()
          + ", postId=" + getPostId()
          + "}";
    }
  }
}
