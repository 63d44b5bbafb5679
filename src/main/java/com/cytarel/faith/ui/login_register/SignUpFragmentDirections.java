/*
 * Builds the navigation directions used to leave the sign-up screen. Five argument-free actions
 * each wrap one navigation-graph action id in ActionOnlyNavDirections. The video-player action
 * returns a builder instead: callers chain setters that store values in a map, and the navigation
 * component then reads getActionId and getArguments. getArguments fills any unset key with a
 * default. equals and hashCode compare which keys were explicitly set as well as their values.
 */
package com.cytarel.faith.ui.login_register;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cytarel.faith.R;

import java.util.HashMap;

public class SignUpFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private SignUpFragmentDirections() {
  }

  public static NavDirections actionSignUpFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_loginFragment);
  }

  public static NavDirections actionSignUpFragmentToLoginThroughEmail() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_login_through_email);
  }

  public static NavDirections actionSignUpFragmentToTermsAndPrivacyFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_termsAndPrivacyFragment);
  }

  public static NavDirections actionSignUpFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_homeFragment);
  }

  public static NavDirections actionSignUpFragmentToLanguageSelectionFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_languageSelectionFragment);
  }

  /**
   * Returns a new builder with no arguments set, so every default in getArguments applies until a
   * setter is called, e.g.
   * actionSignUpFragmentToVideoPlayerFragment().setVideoId(7).setShowId("12").
   */
  public static ActionSignUpFragmentToVideoPlayerFragment actionSignUpFragmentToVideoPlayerFragment(
      ) {
    return new ActionSignUpFragmentToVideoPlayerFragment();
  }

  public static class ActionSignUpFragmentToVideoPlayerFragment implements NavDirections {
    /**
     * Holds only the keys a setter has stored, boxed as Integer, Boolean or String; whether a key
     * is present is what separates "explicitly set" from "use the default" in getArguments, equals
     * and hashCode.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpFragmentToVideoPlayerFragment() {
    }

    /**
     * Calling a setter again replaces the earlier value under the same key; each setter returns
     * this for chaining.
     */
    public ActionSignUpFragmentToVideoPlayerFragment setVideoId(int videoId) {
      this.arguments.put("videoId", videoId);
      return this;
    }

    /**
     * Null is rejected with IllegalArgumentException before the map is touched, so a stored
     * videoTitle is never null; setShowId and setPageContext follow the same rule.
     */
    public ActionSignUpFragmentToVideoPlayerFragment setVideoTitle(@NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    public ActionSignUpFragmentToVideoPlayerFragment setShowId(@NonNull String showId) {
      if (showId == null) {
        throw new IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showId", showId);
      return this;
    }

    public ActionSignUpFragmentToVideoPlayerFragment setIsThisPlaylist(boolean isThisPlaylist) {
      this.arguments.put("isThisPlaylist", isThisPlaylist);
      return this;
    }

    public ActionSignUpFragmentToVideoPlayerFragment setPageContext(@NonNull String pageContext) {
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
      // A new Bundle is built on each call and always carries all five keys; with only
      // setVideoId(7) called it holds videoId=7, videoTitle=" ", showId="0", isThisPlaylist=false
      // and pageContext="Default".
      Bundle __result = new Bundle();
      if (arguments.containsKey("videoId")) {
        // The cast unboxes the Integer stored by setVideoId; isThisPlaylist is unboxed the same
        // way below.
        int videoId = (int) arguments.get("videoId");
        __result.putInt("videoId", videoId);
      } else {
        __result.putInt("videoId", 0);
      }
      if (arguments.containsKey("videoTitle")) {
        String videoTitle = (String) arguments.get("videoTitle");
        __result.putString("videoTitle", videoTitle);
      } else {
        __result.putString("videoTitle", " ");
      }
      if (arguments.containsKey("showId")) {
        String showId = (String) arguments.get("showId");
        __result.putString("showId", showId);
      } else {
        __result.putString("showId", "0");
      }
      if (arguments.containsKey("isThisPlaylist")) {
        boolean isThisPlaylist = (boolean) arguments.get("isThisPlaylist");
        __result.putBoolean("isThisPlaylist", isThisPlaylist);
      } else {
        __result.putBoolean("isThisPlaylist", false);
      }
      if (arguments.containsKey("pageContext")) {
        String pageContext = (String) arguments.get("pageContext");
        __result.putString("pageContext", pageContext);
      } else {
        __result.putString("pageContext", "Default");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpFragment_to_videoPlayerFragment;
    }

    /**
     * These getters read the map directly and apply none of the getArguments defaults, so an unset
     * string argument returns null.
     */
    @SuppressWarnings("unchecked")
    public int getVideoId() {
      return (int) arguments.get("videoId");
    }

    @SuppressWarnings("unchecked")
    public String getVideoTitle() {
      return (String) arguments.get("videoTitle");
    }

    @SuppressWarnings("unchecked")
    public String getShowId() {
      return (String) arguments.get("showId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsThisPlaylist() {
      return (boolean) arguments.get("isThisPlaylist");
    }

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
      ActionSignUpFragmentToVideoPlayerFragment that = (ActionSignUpFragmentToVideoPlayerFragment) object;
      // Key presence must match before values are compared, so an instance with videoId explicitly
      // set to 0 is not equal to one where it was never set, even though both bundles carry 0.
      if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
        return false;
      }
      // The value is compared only when the key is present; the presence check above has already
      // made both sides agree on that.
      if (arguments.containsKey("videoId") && getVideoId() != that.getVideoId()) {
        return false;
      }
      if (arguments.containsKey("videoTitle") != that.arguments.containsKey("videoTitle")) {
        return false;
      }
      // Null-safe string comparison; once presence matches, null on both sides means neither
      // instance set the argument.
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
      if (arguments.containsKey("isThisPlaylist") && getIsThisPlaylist() != that.getIsThisPlaylist()) {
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
      // Each unset int, boolean or string adds 0 before the next multiply by 31, so equal
      // instances always hash alike; an unset videoId and a videoId of 0 collide here, but equals
      // still tells them apart.
      result = 31 * result + (arguments.containsKey("videoId") ? getVideoId() : 0);
      result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
      result = 31 * result + (getShowId() != null ? getShowId().hashCode() : 0);
      // The boolean adds 1 only when it was set and is true; unset and false both add 0.
      result = 31 * result + (arguments.containsKey("isThisPlaylist") && getIsThisPlaylist() ? 1 : 0);
      result = 31 * result + (getPageContext() != null ? getPageContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // videoId and isThisPlaylist are read straight from the map, so unset arguments print as
      // null rather than as their getArguments defaults.
      return "ActionSignUpFragmentToVideoPlayerFragment(actionId=" + getActionId() + "){"
          + "videoId=" + arguments.get("videoId")
          + ", videoTitle=" + getVideoTitle()
          + ", showId=" + getShowId()
          + ", isThisPlaylist=" + arguments.get("isThisPlaylist")
          + ", pageContext=" + getPageContext()
          + "}";
    }
  }
}
