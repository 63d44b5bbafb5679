/*
 * Carries the single shortsId argument of the shorts screen between a Bundle or SavedStateHandle
 * and a typed object. Both forms are read and written by the same rule: a missing key becomes an
 * empty string, and a key present with null is rejected. Builder assembles instances by hand,
 * starting empty or from an existing instance.
 */
package com.cytarel.faith.ui.shorts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShortsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ShortsFragmentArgs() {
  }

  private ShortsFragmentArgs(HashMap argumentsMap) {
    // Copies the map, so later Builder setter calls do not alter an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ShortsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShortsFragmentArgs __result = new ShortsFragmentArgs();
    // Sets the class loader the bundle uses when unparcelling its values.
    bundle.setClassLoader(ShortsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shortsId")) {
      String shortsId;
      shortsId = bundle.getString("shortsId");
      // A key present with null throws IllegalArgumentException, while a missing key falls to the
      // empty-string default below.
      if (shortsId == null) {
        throw new IllegalArgumentException("Argument \"shortsId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("shortsId", shortsId);
    } else {
      __result.arguments.put("shortsId", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ShortsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ShortsFragmentArgs __result = new ShortsFragmentArgs();
    if (savedStateHandle.contains("shortsId")) {
      String shortsId;
      shortsId = savedStateHandle.get("shortsId");
      if (shortsId == null) {
        throw new IllegalArgumentException("Argument \"shortsId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("shortsId", shortsId);
    } else {
      __result.arguments.put("shortsId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getShortsId() {
    // Null only for an instance built from a Builder whose setShortsId was never called;
    // fromBundle and fromSavedStateHandle always store a value.
    return (String) arguments.get("shortsId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch covers a Builder-made instance without shortsId, so the bundle always has
    // the key.
    if (arguments.containsKey("shortsId")) {
      String shortsId = (String) arguments.get("shortsId");
      __result.putString("shortsId", shortsId);
    } else {
      __result.putString("shortsId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("shortsId")) {
      String shortsId = (String) arguments.get("shortsId");
      __result.set("shortsId", shortsId);
    } else {
      __result.set("shortsId", "");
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
    ShortsFragmentArgs that = (ShortsFragmentArgs) object;
    // Presence is compared first, so a Builder instance with no shortsId is unequal to one holding
    // the empty-string default.
    if (arguments.containsKey("shortsId") != that.arguments.containsKey("shortsId")) {
      return false;
    }
    if (getShortsId() != null ? !getShortsId().equals(that.getShortsId()) : that.getShortsId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no shortsId the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getShortsId() != null ? getShortsId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShortsFragmentArgs{"
        + "shortsId=" + getShortsId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull ShortsFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ShortsFragmentArgs build() {
      ShortsFragmentArgs result = new ShortsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShortsId(@NonNull String shortsId) {
      if (shortsId == null) {
        throw new IllegalArgumentException("Argument \"shortsId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("shortsId", shortsId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getShortsId() {
      // Returns null until setShortsId has been called.
      return (String) arguments.get("shortsId");
    }
  }
}
