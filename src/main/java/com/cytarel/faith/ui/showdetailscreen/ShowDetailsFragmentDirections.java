/*
 * Builds typed navigation actions that start from the show details screen. Each static factory
 * returns an action object whose setters record arguments by name and return the same object, so
 * calls can be chained. Arguments stay in the action's own HashMap until getArguments copies them
 * over a fresh Bundle of that action's defaults, so an argument that was never set comes back with
 * its default. Required arguments go to the factory and pass through nonNull, which throws
 * IllegalArgumentException on null; every String setter makes the same check.
 */
package com.cytarel.faith.ui.showdetailscreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

/**
 * Actions from the show details screen that carry arguments (navigation_file.xml); unset arguments
 * take the graph's defaults.
 */
public class ShowDetailsFragmentDirections {
  /**
   * The class only holds static factories and the nested action types, so it is never
   * instantiated.
   */
  private ShowDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionShowDetailsFragmentSelf actionShowDetailsFragmentSelf() {
    return new ActionShowDetailsFragmentSelf();
  }

  @NonNull
  public static ActionShowDetailsFragmentToCategoryViewFragment actionShowDetailsFragmentToCategoryViewFragment(
      @NonNull String key) {
    return new ActionShowDetailsFragmentToCategoryViewFragment(key);
  }

  @NonNull
  public static ActionShowDetailsFragmentToVideoPlayerFragment actionShowDetailsFragmentToVideoPlayerFragment() {
    return new ActionShowDetailsFragmentToVideoPlayerFragment();
  }

  @NonNull
  public static ActionShowDetailsFragmentToTrailerPlayerFragment actionShowDetailsFragmentToTrailerPlayerFragment(
      @NonNull String videoURL, @NonNull String videotime) {
    return new ActionShowDetailsFragmentToTrailerPlayerFragment(videoURL, videotime);
  }

  /**
   * Returns the value unchanged so a caller can check and store it in one expression; the
   * argument's name goes into the exception message.
   */
  private static Object nonNull(String name, Object value) {
    if (value == null) {
      throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
    }
    return value;
  }

  /** Arguments held by name; getArguments writes the set ones over the defaults. */
  private abstract static class Action implements NavDirections {
    /**
     * Holds only the arguments set through a constructor or setter, and each key maps to an
     * Integer, a Boolean or a String.
     */
    protected final HashMap<String, Object> arguments = new HashMap<>();

    protected abstract Bundle defaults();

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so each getter rebuilds the whole argument set, and
      // changes made to a returned Bundle never reach the action.
      Bundle result = defaults();
      for (java.util.Map.Entry<String, Object> entry : arguments.entrySet()) {
        Object value = entry.getValue();
        // Only Integer and Boolean are told apart; every other value is cast to String, which
        // holds because the setters store nothing else.
        if (value instanceof Integer) {
          result.putInt(entry.getKey(), (Integer) value);
        } else if (value instanceof Boolean) {
          result.putBoolean(entry.getKey(), (Boolean) value);
        } else {
          result.putString(entry.getKey(), (String) value);
        }
      }
      return result;
    }
  }

  public static class ActionShowDetailsFragmentSelf extends Action {
    private ActionShowDetailsFragmentSelf() {
    }

    @NonNull
    public ActionShowDetailsFragmentSelf setShowId(int showId) {
      arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionShowDetailsFragmentSelf setSource(@NonNull String source) {
      arguments.put("source", nonNull("source", source));
      return this;
    }

    /**
     * Example: after setShowId(42) alone, this reads 42 and getSource reads the default "home";
     * with no setter called it reads 0.
     */
    public int getShowId() {
      return getArguments().getInt("showId");
    }

    @NonNull
    public String getSource() {
      return getArguments().getString("source");
    }

    @Override
    protected Bundle defaults() {
      Bundle bundle = new Bundle();
      bundle.putInt("showId", 0);
      bundle.putString("source", "home");
      return bundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_showDetailsFragment_self;
    }
  }

  public static class ActionShowDetailsFragmentToCategoryViewFragment extends Action {
    /**
     * The key is required, so the constructor stores it and the map is never without it, while
     * categoryTitle stays optional with an empty-string default.
     */
    private ActionShowDetailsFragmentToCategoryViewFragment(@NonNull String key) {
      arguments.put("key", nonNull("key", key));
    }

    @NonNull
    public ActionShowDetailsFragmentToCategoryViewFragment setKey(@NonNull String key) {
      arguments.put("key", nonNull("key", key));
      return this;
    }

    @NonNull
    public ActionShowDetailsFragmentToCategoryViewFragment setCategoryTitle(@NonNull String categoryTitle) {
      arguments.put("categoryTitle", nonNull("categoryTitle", categoryTitle));
      return this;
    }

    @NonNull
    public String getKey() {
      return getArguments().getString("key");
    }

    @NonNull
    public String getCategoryTitle() {
      return getArguments().getString("categoryTitle");
    }

    @Override
    protected Bundle defaults() {
      Bundle bundle = new Bundle();
      bundle.putString("categoryTitle", "");
      return bundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_showDetailsFragment_to_categoryViewFragment;
    }
  }

  public static class ActionShowDetailsFragmentToVideoPlayerFragment extends Action {
    private ActionShowDetailsFragmentToVideoPlayerFragment() {
    }

    @NonNull
    public ActionShowDetailsFragmentToVideoPlayerFragment setVideoId(int videoId) {
      arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public ActionShowDetailsFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
      arguments.put("videoTitle", nonNull("videoTitle", videoTitle));
      return this;
    }

    /**
     * Here showId is a String, unlike the int showId of the self action; each action fills its own
     * Bundle, so the two never meet.
     */
    @NonNull
    public ActionShowDetailsFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      arguments.put("showId", nonNull("showId", showId));
      return this;
    }

    @NonNull
    public ActionShowDetailsFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
      arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public ActionShowDetailsFragmentToVideoPlayerFragment setPageContext(@NonNull String pageContext) {
      arguments.put("pageContext", nonNull("pageContext", pageContext));
      return this;
    }

    public int getVideoId() {
      return getArguments().getInt("videoId");
    }

    @NonNull
    public String getVideoTitle() {
      return getArguments().getString("videoTitle");
    }

    @NonNull
    public String getShowId() {
      return getArguments().getString("showId");
    }

    public boolean getIsThisPlaylist() {
      return getArguments().getBoolean("isThisPlaylist");
    }

    @NonNull
    public String getPageContext() {
      return getArguments().getString("pageContext");
    }

    @Override
    protected Bundle defaults() {
      // Every argument of this action has a default, so the factory takes none, and navigating
      // with no setter called passes videoId 0, a single-space title, showId "0", no playlist and
      // page context "Default".
      Bundle bundle = new Bundle();
      bundle.putInt("videoId", 0);
      bundle.putString("videoTitle", " ");
      bundle.putString("showId", "0");
      bundle.putBoolean("isThisPlaylist", false);
      bundle.putString("pageContext", "Default");
      return bundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_showDetailsFragment_to_videoPlayerFragment;
    }
  }

  public static class ActionShowDetailsFragmentToTrailerPlayerFragment extends Action {
    /**
     * Both arguments are required and stored here, and defaults() adds nothing, so getArguments
     * returns exactly these two values unless a setter replaced them.
     */
    private ActionShowDetailsFragmentToTrailerPlayerFragment(@NonNull String videoURL, @NonNull String videotime) {
      arguments.put("videoURL", nonNull("videoURL", videoURL));
      arguments.put("videotime", nonNull("videotime", videotime));
    }

    @NonNull
    public ActionShowDetailsFragmentToTrailerPlayerFragment setVideoURL(@NonNull String videoURL) {
      arguments.put("videoURL", nonNull("videoURL", videoURL));
      return this;
    }

    @NonNull
    public ActionShowDetailsFragmentToTrailerPlayerFragment setVideotime(@NonNull String videotime) {
      arguments.put("videotime", nonNull("videotime", videotime));
      return this;
    }

    @NonNull
    public String getVideoURL() {
      return getArguments().getString("videoURL");
    }

    @NonNull
    public String getVideotime() {
      return getArguments().getString("videotime");
    }

    @Override
    protected Bundle defaults() {
      return new Bundle();
    }

    @Override
    public int getActionId() {
      return R.id.action_showDetailsFragment_to_trailerPlayerFragment;
    }
  }
}
