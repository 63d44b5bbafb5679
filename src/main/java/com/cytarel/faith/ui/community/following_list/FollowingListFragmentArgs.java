/*
 * Holds the following screen's optional String userId in a HashMap and converts it to and from a
 * Bundle or SavedStateHandle. fromBundle and fromSavedStateHandle always store the key; Builder
 * fills its own map and build copies it into a new instance.
 */
package com.cytarel.faith.ui.community.following_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the following list: the member whose followed members it shows (optional, default null).
 */
public class FollowingListFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; getUserId returns null both for a missing key and for a key mapped
     * to null.
     */
    private final HashMap arguments = new HashMap();

    private FollowingListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private FollowingListFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later Builder calls leave an instance already built unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FollowingListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FollowingListFragmentArgs __result = new FollowingListFragmentArgs();
        // Gives the bundle this class's loader before any value is read from it.
        bundle.setClassLoader(FollowingListFragmentArgs.class.getClassLoader());
        // A bundle without the key yields null instead of failing, matching the optional default.
        __result.arguments.put("userId", bundle.containsKey("userId") ? bundle.getString("userId") : null);
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static FollowingListFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        FollowingListFragmentArgs __result = new FollowingListFragmentArgs();
        __result.arguments.put("userId", savedStateHandle.contains("userId") ? (String) savedStateHandle.get("userId") : null);
        return __result;
    }

    @Nullable
    public String getUserId() {
        return (String) arguments.get("userId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A null userId is still written, so the resulting bundle always has the key.
        __result.putString("userId", getUserId());
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        __result.set("userId", getUserId());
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
        FollowingListFragmentArgs that = (FollowingListFragmentArgs) object;
        // Compares whole maps: fromBundle on an empty bundle stores userId=null while
        // Builder().build() stores nothing, so the two differ though both read null.
        return arguments.equals(that.arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "FollowingListFragmentArgs{userId=" + getUserId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull FollowingListFragmentArgs original) {
            // Starts from a copy, so changing the builder leaves the original untouched.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public FollowingListFragmentArgs build() {
            return new FollowingListFragmentArgs(arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setUserId(@Nullable String userId) {
            this.arguments.put("userId", userId);
            return this;
        }
    }
}
