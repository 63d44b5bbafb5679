/*
 * Reads and writes the two arguments the subscription list screen receives: an int under the key
 * "VideoId" and a required String under "videoTitle". fromBundle and fromSavedStateHandle parse
 * incoming state into the private HashMap. They store 0 when VideoId is absent and throw
 * IllegalArgumentException when videoTitle is absent or null. toBundle and toSavedStateHandle
 * write the map back out. The nested Builder assembles the same map for outgoing use and copies it
 * into a new instance on build.
 */
package com.cytarel.faith.ui.subscribe;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SubscriptionListFragmentArgs implements NavArgs {
  /**
   * Key names are case-sensitive. VideoId is stored with a capital V, so a Bundle that carries
   * "videoId" instead is read as having no id and gets 0.
   */
  private final HashMap arguments = new HashMap();

  private SubscriptionListFragmentArgs() {
  }

  /**
   * Copies the entries in, so later changes to the Builder's map do not reach the built instance.
   */
  private SubscriptionListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SubscriptionListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SubscriptionListFragmentArgs __result = new SubscriptionListFragmentArgs();
    // Sets the class loader before any read, so values the bundle unparcels resolve through this
    // class's loader.
    bundle.setClassLoader(SubscriptionListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("VideoId")) {
      int videoId = bundle.getInt("VideoId");
      __result.arguments.put("VideoId", videoId);
    } else {
      __result.arguments.put("VideoId", 0);
    }
    // videoTitle has no default. Both an absent key and a present null throw, so a parsed instance
    // always holds a non-null title.
    if (bundle.containsKey("videoTitle")) {
      String videoTitle;
      videoTitle = bundle.getString("videoTitle");
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoTitle", videoTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"videoTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SubscriptionListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SubscriptionListFragmentArgs __result = new SubscriptionListFragmentArgs();
    // Follows the same steps as fromBundle for state held in a SavedStateHandle, with the same
    // default and the same checks.
    if (savedStateHandle.contains("VideoId")) {
      int videoId;
      videoId = savedStateHandle.get("VideoId");
      __result.arguments.put("VideoId", videoId);
    } else {
      __result.arguments.put("VideoId", 0);
    }
    if (savedStateHandle.contains("videoTitle")) {
      String videoTitle;
      videoTitle = savedStateHandle.get("videoTitle");
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoTitle", videoTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"videoTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVideoId() {
    return (int) arguments.get("VideoId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVideoTitle() {
    return (String) arguments.get("videoTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes VideoId as 0 when it is absent from the map, so an instance built without setVideoId
    // still gives a full Bundle. A Bundle holding only videoTitle "Intro" goes through fromBundle
    // and comes back here as VideoId 0 and videoTitle "Intro".
    Bundle __result = new Bundle();
    if (arguments.containsKey("VideoId")) {
      int videoId = (int) arguments.get("VideoId");
      __result.putInt("VideoId", videoId);
    } else {
      __result.putInt("VideoId", 0);
    }
    if (arguments.containsKey("videoTitle")) {
      String videoTitle = (String) arguments.get("videoTitle");
      __result.putString("videoTitle", videoTitle);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes the same keys and defaults as toBundle, but into a fresh SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("VideoId")) {
      int videoId = (int) arguments.get("VideoId");
      __result.set("VideoId", videoId);
    } else {
      __result.set("VideoId", 0);
    }
    if (arguments.containsKey("videoTitle")) {
      String videoTitle = (String) arguments.get("videoTitle");
      __result.set("videoTitle", videoTitle);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SubscriptionListFragmentArgs that = (SubscriptionListFragmentArgs) object;
    // Requires matching key presence as well as matching values for both arguments.
    if (arguments.containsKey("VideoId") != that.arguments.containsKey("VideoId")) {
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getVideoId();
    result = 31 * result + (getVideoTitle() != null ? getVideoTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubscriptionListFragmentArgs{"
        + "VideoId=" + getVideoId()
        + ", videoTitle=" + getVideoTitle()
        + "}";
  }

  /**
   * Offers two starting points: copy an existing instance's arguments for editing, or start from
   * the one required title.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SubscriptionListFragmentArgs original) {
      // Copies the entries, so edits made through this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
    }

    @NonNull
    public SubscriptionListFragmentArgs build() {
      SubscriptionListFragmentArgs result = new SubscriptionListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVideoId(int videoId) {
      this.arguments.put("VideoId", videoId);
      return this;
    }

    @NonNull
    public Builder setVideoTitle(@NonNull String videoTitle) {
      if (videoTitle == null) {
        throw new IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoTitle", videoTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVideoId() {
      return (int) arguments.get("VideoId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVideoTitle() {
      return (String) arguments.get("videoTitle");
    }
  }
}
