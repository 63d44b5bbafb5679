/*
 * Holds the two required string arguments of the trailer player destination, videoURL and
 * videotime, and moves them between a Bundle, a SavedStateHandle and this object. On the receiving
 * side, fromBundle and fromSavedStateHandle check that both keys are present and non-null, and
 * they throw IllegalArgumentException otherwise. An instance built through them therefore always
 * holds both values. toBundle and toSavedStateHandle write back only the keys held in the map.
 * Builder creates a new instance or copies an existing one and can replace either value before
 * building.
 */
package com.cytarel.faith.ui.trailer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TrailerPlayerFragmentArgs implements NavArgs {
  /**
   * This class has no setters, so the map does not change after construction.
   */
  private final HashMap arguments = new HashMap();

  private TrailerPlayerFragmentArgs() {
  }

  /**
   * Only Builder.build calls this constructor. putAll copies the entries, so later edits to the
   * builder's map do not reach an instance that has already been built.
   */
  private TrailerPlayerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TrailerPlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TrailerPlayerFragmentArgs __result = new TrailerPlayerFragmentArgs();
    // Sets the class loader the Bundle uses to unparcel its contents, before the first read starts
    // unparceling.
    bundle.setClassLoader(TrailerPlayerFragmentArgs.class.getClassLoader());
    // Checks run in order, so a bad videoURL throws before videotime is examined. An absent key
    // gets the "missing" message, while a key that is present but mapped to null gets the
    // "non-null" message.
    if (bundle.containsKey("videoURL")) {
      String videoURL;
      videoURL = bundle.getString("videoURL");
      if (videoURL == null) {
        throw new IllegalArgumentException("Argument \"videoURL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoURL", videoURL);
    } else {
      throw new IllegalArgumentException("Required argument \"videoURL\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("videotime")) {
      String videotime;
      videotime = bundle.getString("videotime");
      if (videotime == null) {
        throw new IllegalArgumentException("Argument \"videotime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videotime", videotime);
    } else {
      throw new IllegalArgumentException("Required argument \"videotime\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TrailerPlayerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Uses the same required-key and non-null checks as fromBundle, in the same order, but reads
    // from a SavedStateHandle.
    TrailerPlayerFragmentArgs __result = new TrailerPlayerFragmentArgs();
    if (savedStateHandle.contains("videoURL")) {
      String videoURL;
      videoURL = savedStateHandle.get("videoURL");
      if (videoURL == null) {
        throw new IllegalArgumentException("Argument \"videoURL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videoURL", videoURL);
    } else {
      throw new IllegalArgumentException("Required argument \"videoURL\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("videotime")) {
      String videotime;
      videotime = savedStateHandle.get("videotime");
      if (videotime == null) {
        throw new IllegalArgumentException("Argument \"videotime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("videotime", videotime);
    } else {
      throw new IllegalArgumentException("Required argument \"videotime\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVideoURL() {
    return (String) arguments.get("videoURL");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVideotime() {
    return (String) arguments.get("videotime");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys held in the map. Any instance made through the shown entry points holds
    // both keys, so fromBundle(args.toBundle()) succeeds and gives an equal instance.
    Bundle __result = new Bundle();
    if (arguments.containsKey("videoURL")) {
      String videoURL = (String) arguments.get("videoURL");
      __result.putString("videoURL", videoURL);
    }
    if (arguments.containsKey("videotime")) {
      String videotime = (String) arguments.get("videotime");
      __result.putString("videotime", videotime);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, but writes into a new SavedStateHandle that fromSavedStateHandle can read
    // back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("videoURL")) {
      String videoURL = (String) arguments.get("videoURL");
      __result.set("videoURL", videoURL);
    }
    if (arguments.containsKey("videotime")) {
      String videotime = (String) arguments.get("videotime");
      __result.set("videotime", videotime);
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
    TrailerPlayerFragmentArgs that = (TrailerPlayerFragmentArgs) object;
    // Two instances are equal when the same keys are present and both strings match by equals, not
    // by reference.
    if (arguments.containsKey("videoURL") != that.arguments.containsKey("videoURL")) {
      return false;
    }
    if (getVideoURL() != null ? !getVideoURL().equals(that.getVideoURL()) : that.getVideoURL() != null) {
      return false;
    }
    if (arguments.containsKey("videotime") != that.arguments.containsKey("videotime")) {
      return false;
    }
    if (getVideotime() != null ? !getVideotime().equals(that.getVideotime()) : that.getVideotime() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, videoURL "a" and videotime "b" give 31*(31*1+97)+98 = 4066.
    result = 31 * result + (getVideoURL() != null ? getVideoURL().hashCode() : 0);
    result = 31 * result + (getVideotime() != null ? getVideotime().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrailerPlayerFragmentArgs{"
        + "videoURL=" + getVideoURL()
        + ", videotime=" + getVideotime()
        + "}";
  }

  /**
   * Has its own mutable map, so values can be changed step by step before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries of an existing instance so that one value can be replaced while the other
     * is kept.
     */
    public Builder(TrailerPlayerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both values are required here, so a builder made this way always produces a complete
     * instance. A null value throws and no builder is returned.
     */
    public Builder(@NonNull String videoURL, @NonNull String videotime) {
      if (videoURL == null) {
        throw new IllegalArgumentException("Argument \"videoURL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoURL", videoURL);
      if (videotime == null) {
        throw new IllegalArgumentException("Argument \"videotime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videotime", videotime);
    }

    @NonNull
    public TrailerPlayerFragmentArgs build() {
      // Each call makes a new instance from a copy of the current map, so one builder can produce
      // several different results.
      TrailerPlayerFragmentArgs result = new TrailerPlayerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVideoURL(@NonNull String videoURL) {
      if (videoURL == null) {
        throw new IllegalArgumentException("Argument \"videoURL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videoURL", videoURL);
      return this;
    }

    @NonNull
    public Builder setVideotime(@NonNull String videotime) {
      if (videotime == null) {
        throw new IllegalArgumentException("Argument \"videotime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("videotime", videotime);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVideoURL() {
      // Reads the builder's own map, which reflects the latest setter call.
      return (String) arguments.get("videoURL");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVideotime() {
      return (String) arguments.get("videotime");
    }
  }
}
