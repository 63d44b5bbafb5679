/*
 * Builds the navigation requests for leaving the sign-in screen. Five of the six routes are plain
 * ActionOnlyNavDirections wrapping a fixed action id with no arguments. The video-player route
 * returns a builder that collects typed values in a private map. When the navigation controller
 * asks that builder for its arguments, the map is turned into a Bundle, and each key missing from
 * the map gets a fixed fallback. Setters chain by returning the same instance, and calling one
 * again replaces the earlier value.
 */
package com.cytarel.faith.ui.login_register;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class SignInFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factories.
   */
  private SignInFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_signUpFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_homeFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToLanguageSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_languageSelectionFragment);
  }

  @NonNull
  public static ActionLoginFragmentToVideoPlayerFragment actionLoginFragmentToVideoPlayerFragment() {
    // Each call creates a separate builder, so two navigations never share an argument map.
    return new ActionLoginFragmentToVideoPlayerFragment();
  }

  @NonNull
  public static NavDirections actionLoginFragmentToResetFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_resetFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToLoginThroughEmail() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_login_through_email);
  }

  /**
   * Carries the sign-in-to-video-player action id together with up to five arguments. The caller
   * configures it through the setters and then passes it straight to navigate.
   */
  public static class ActionLoginFragmentToVideoPlayerFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToVideoPlayerFragment() {
    }

    @NonNull
    public ActionLoginFragmentToVideoPlayerFragment setVideoId(int videoId) {
      // Accepts any int, including 0, which is also what the destination receives when this setter
      // is skipped.
      this.arguments.put("videoId", videoId);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
      // A runtime null check backs up the annotation. Empty or whitespace strings are accepted
      // unchanged.
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
      // Stored boxed; an unset flag reaches the destination as false.
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToVideoPlayerFragment setPageContext(@NonNull String pageContext) {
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
      // Rebuilt from the map on every call, so the Bundle always reflects the latest setter
      // values.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("videoId")) {
        int videoId = (int) arguments.get("videoId");
        __outBundle.putInt("videoId", videoId);
      } else {
        // Fallbacks keep every key present in the Bundle. For example, setShowId("12") alone
        // yields videoId 0, videoTitle " ", showId "12", isThisPlaylist false and pageContext
        // "Default".
        __outBundle.putInt("videoId", 0);
      }
      if (arguments.containsKey("videoTitle")) {
        String videoTitle = (String) arguments.get("videoTitle");
        __outBundle.putString("videoTitle", videoTitle);
      } else {
        __outBundle.putString("videoTitle", " ");
      }
      if (arguments.containsKey("showId")) {
        String showId = (String) arguments.get("showId");
        __outBundle.putString("showId", showId);
      } else {
        __outBundle.putString("showId", "0");
      }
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
        __outBundle.putString("pageContext", "Default");
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_videoPlayerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getVideoId() {
      // Returns only what setVideoId stored, because it reads the map and not the Bundle that
      // applies fallbacks.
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
      ActionLoginFragmentToVideoPlayerFragment that = (ActionLoginFragmentToVideoPlayerFragment) object;
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      if (getVideoId() != that.getVideoId()) {
        return false;
      }
      if (arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
        return false;
      }
      // Content comparison of the strings, with a null branch so a null on both sides counts as a
      // match.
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
      // Mixes the fields in the same order as equals with a factor of 31. For example, videoId 3
      // gives 31*1+3 = 34 before the title hash is added, and any overflow wraps within int.
      int result = 1;
      result = 31 * result + getVideoId();
      result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
      result = 31 * result + (getShowId() != null ? getShowId().hashCode() : 0);
      result = 31 * result + (getIsThisPlaylist() ? 1 : 0);
      result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the stored map values, not the fallbacks getArguments would
      // substitute.
      return "ActionLoginFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + getVideoId()
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + getIsThisPlaylist()
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
