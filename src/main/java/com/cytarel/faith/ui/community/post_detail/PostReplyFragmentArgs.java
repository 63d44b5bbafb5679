/*
 * Carries the two optional string ids for the replies screen and converts them between a Bundle, a
 * SavedStateHandle and this object. Both readers store every key, with null when the source lacks
 * it, so after fromBundle or fromSavedStateHandle the internal map always holds both entries. The
 * getters read that map. toBundle and toSavedStateHandle write both keys back even when they are
 * null. equals and hashCode defer to the map. Builder either copies an existing instance or starts
 * empty, and build hands its map to a constructor that copies it.
 */
package com.cytarel.faith.ui.community.post_detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the replies screen. Both ids are optional and default to null.
 */
public class PostReplyFragmentArgs implements NavArgs {
    /**
     * Keyed by the argument names; the values are String or null and are cast back on every read.
     */
    private final HashMap arguments = new HashMap();

    private PostReplyFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private PostReplyFragmentArgs(HashMap argumentsMap) {
        // putAll copies the entries, so calling a setter on the Builder after build leaves the
        // built object unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PostReplyFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PostReplyFragmentArgs __result = new PostReplyFragmentArgs();
        // Gives the bundle this class's loader before any value is read, since Bundle uses the
        // loader when it unparcels its contents.
        bundle.setClassLoader(PostReplyFragmentArgs.class.getClassLoader());
        // A missing key and a key stored as null both become a null entry here, so later code
        // cannot tell them apart.
        __result.arguments.put("commentId", bundle.containsKey("commentId") ? bundle.getString("commentId") : null);
        __result.arguments.put("postId", bundle.containsKey("postId") ? bundle.getString("postId") : null);
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PostReplyFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        PostReplyFragmentArgs __result = new PostReplyFragmentArgs();
        // Same rule as fromBundle: an absent key is stored as null, so both entries always exist.
        __result.arguments.put("commentId", savedStateHandle.contains("commentId") ? (String) savedStateHandle.get("commentId") : null);
        __result.arguments.put("postId", savedStateHandle.contains("postId") ? (String) savedStateHandle.get("postId") : null);
        return __result;
    }

    @Nullable
    public String getCommentId() {
        return (String) arguments.get("commentId");
    }

    @Nullable
    public String getPostId() {
        return (String) arguments.get("postId");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // putString accepts null, so a null id is written as a key with a null value rather than
        // left out.
        __result.putString("commentId", getCommentId());
        __result.putString("postId", getPostId());
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        __result.set("commentId", getCommentId());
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
        PostReplyFragmentArgs that = (PostReplyFragmentArgs) object;
        // Map equality compares keys and values, so two instances read from bundles with the same
        // ids compare equal.
        return arguments.equals(that.arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "PostReplyFragmentArgs{commentId=" + getCommentId() + ", postId=" + getPostId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull PostReplyFragmentArgs original) {
            // Starts from a copy of the original's entries, so later setters never alter the
            // original.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public PostReplyFragmentArgs build() {
            return new PostReplyFragmentArgs(arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setCommentId(@Nullable String commentId) {
            this.arguments.put("commentId", commentId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setPostId(@Nullable String postId) {
            this.arguments.put("postId", postId);
            return this;
        }
    }
}
