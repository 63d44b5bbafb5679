/*
 * Holds the likes screen's optional String postId in a HashMap and converts it to and from a
 * Bundle or SavedStateHandle. fromBundle and fromSavedStateHandle always store the key; Builder
 * fills its own map and build copies it into a new instance.
 */
package com.cytarel.faith.ui.community.liked_users;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the likes list: the post whose likers it shows (optional, default null).
 */
public class LikedUsersListFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; getPostId returns null both for a missing key and for a key mapped
     * to null.
     */
    private final HashMap arguments = new HashMap();

    private LikedUsersListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private LikedUsersListFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later Builder calls leave an instance already built unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LikedUsersListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LikedUsersListFragmentArgs __result = new LikedUsersListFragmentArgs();
        // Gives the bundle this class's loader before any value is read from it.
        bundle.setClassLoader(LikedUsersListFragmentArgs.class.getClassLoader());
        // A bundle without the key yields null instead of failing, matching the optional default.
        __result.arguments.put("postId", bundle.containsKey("postId") ? bundle.getString("postId") : null);
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static LikedUsersListFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        LikedUsersListFragmentArgs __result = new LikedUsersListFragmentArgs();
        __result.arguments.put("postId", savedStateHandle.contains("postId") ? (String) savedStateHandle.get("postId") : null);
        return __result;
    }

    @Nullable
    public String getPostId() {
        return (String) arguments.get("postId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A null postId is still written, so the resulting bundle always has the key.
        __result.putString("postId", getPostId());
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        __result.set("postId", getPostId());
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
        LikedUsersListFragmentArgs that = (LikedUsersListFragmentArgs) object;
        // Compares whole maps: fromBundle on an empty bundle stores postId=null while
        // Builder().build() stores nothing, so the two differ though both read null.
        return arguments.equals(that.arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "LikedUsersListFragmentArgs{postId=" + getPostId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull LikedUsersListFragmentArgs original) {
            // Starts from a copy, so changing the builder leaves the original untouched.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public LikedUsersListFragmentArgs build() {
            return new LikedUsersListFragmentArgs(arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setPostId(@Nullable String postId) {
            this.arguments.put("postId", postId);
            return this;
        }
    }
}
