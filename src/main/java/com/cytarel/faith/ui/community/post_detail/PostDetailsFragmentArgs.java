/*
 * Carries the two navigation arguments of the post details screen, a post id string and a
 * PostUIModel, in one map keyed by argument name. The static factories read them from a Bundle or
 * a SavedStateHandle and throw if either key is absent. toBundle and toSavedStateHandle write back
 * whichever keys the map holds. The Builder fills its own map and hands it to the private map
 * constructor, which is the only way callers can create an instance besides the two factories.
 * Equality, hashing and toString all read through the two getters.
 */
package com.cytarel.faith.ui.community.post_detail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.cytarel.faith.ui.community.dto.PostUIModel;

import java.io.Serializable;
import java.util.HashMap;

public class PostDetailsFragmentArgs implements NavArgs {
    /**
     * Keys are "postId" and "postData". A key may be present with a null value, and equals treats
     * that as different from an absent key.
     */
    private final HashMap arguments = new HashMap();

    private PostDetailsFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to the builder's map do not alter this instance.
     */
    private PostDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static PostDetailsFragmentArgs fromBundle(Bundle bundle) {
        PostDetailsFragmentArgs __result = new PostDetailsFragmentArgs();
        // Set before any read so the bundle can unmarshal the PostUIModel with the app's class
        // loader.
        bundle.setClassLoader(PostDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("postId")) {
            throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
        }
        // A present key whose value is null or not a String yields null here, and that null is
        // kept.
        String postId = bundle.getString("postId");
        __result.arguments.put("postId", postId);
        if (!bundle.containsKey("postData")) {
            throw new IllegalArgumentException("Required argument \"postData\" is missing and does not have an android:defaultValue");
        }
        // Throws before the read when PostUIModel is neither Parcelable nor Serializable, since a
        // bundle could not hold such a value.
        if (!Parcelable.class.isAssignableFrom(PostUIModel.class) && !Serializable.class.isAssignableFrom(PostUIModel.class)) {
            throw new UnsupportedOperationException(PostUIModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        PostUIModel postData = (PostUIModel) bundle.get("postData");
        __result.arguments.put("postData", postData);
        return __result;
    }

    /**
     * Unlike fromBundle, this sets no class loader and does no Parcelable or Serializable check.
     * The casts throw ClassCastException if a stored value has another type.
     */
    public static PostDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        PostDetailsFragmentArgs __result = new PostDetailsFragmentArgs();
        if (!savedStateHandle.contains("postId")) {
            throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
        }
        String postId = (String) savedStateHandle.get("postId");
        __result.arguments.put("postId", postId);
        if (!savedStateHandle.contains("postData")) {
            throw new IllegalArgumentException("Required argument \"postData\" is missing and does not have an android:defaultValue");
        }
        PostUIModel postData = (PostUIModel) savedStateHandle.get("postData");
        __result.arguments.put("postData", postData);
        return __result;
    }

    public String getPostId() {
        return (String) this.arguments.get("postId");
    }

    public PostUIModel getPostData() {
        return (PostUIModel) this.arguments.get("postData");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("postId")) {
            __result.putString("postId", (String) this.arguments.get("postId"));
        }
        if (this.arguments.containsKey("postData")) {
            PostUIModel postData = (PostUIModel) this.arguments.get("postData");
            // A null postData takes the Parcelable branch. Class.cast of null returns null, so the
            // key is written with a null value whichever interface the type has.
            if (Parcelable.class.isAssignableFrom(PostUIModel.class) || postData == null) {
                __result.putParcelable("postData", (Parcelable) Parcelable.class.cast(postData));
            } else if (Serializable.class.isAssignableFrom(PostUIModel.class)) {
                __result.putSerializable("postData", (Serializable) Serializable.class.cast(postData));
            } else {
                throw new UnsupportedOperationException(PostUIModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("postId")) {
            __result.set("postId", (String) this.arguments.get("postId"));
        }
        if (this.arguments.containsKey("postData")) {
            PostUIModel postData = (PostUIModel) this.arguments.get("postData");
            // Same branch order as toBundle, so both targets store values the same way for the
            // same arguments.
            if (Parcelable.class.isAssignableFrom(PostUIModel.class) || postData == null) {
                __result.set("postData", (Parcelable) Parcelable.class.cast(postData));
            } else if (Serializable.class.isAssignableFrom(PostUIModel.class)) {
                __result.set("postData", (Serializable) Serializable.class.cast(postData));
            } else {
                throw new UnsupportedOperationException(PostUIModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        PostDetailsFragmentArgs that = (PostDetailsFragmentArgs) object;
        // An absent key and a key mapped to null both make the getter return null, so key presence
        // is compared first to tell them apart.
        if (this.arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
            return false;
        }
        if (getPostId() != null) {
            if (!getPostId().equals(that.getPostId())) {
                return false;
            }
        } else if (that.getPostId() != null) {
            return false;
        }
        if (this.arguments.containsKey("postData") != that.arguments.containsKey("postData")) {
            return false;
        }
        if (getPostData() != null) {
            if (!getPostData().equals(that.getPostData())) {
                return false;
            }
        } else if (that.getPostData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields as 31*(31 + h(postId)) + h(postData), with null hashing to 0. For
        // postId "a" (hash 97) and a null postData this gives 31*128 = 3968.
        return (31 * ((31 * 1) + (getPostId() != null ? getPostId().hashCode() : 0))) + (getPostData() != null ? getPostData().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PostDetailsFragmentArgs{postId=" + getPostId() + ", postData=" + getPostData() + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap<>();

        /**
         * Copies the original's entries so setters here leave the original unchanged.
         */
        public Builder(PostDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Both values are stored without null checks, so an instance built from this constructor
         * holds both keys even when their values are null.
         */
        public Builder(String postId, PostUIModel postData) {
            this.arguments.put("postId", postId);
            this.arguments.put("postData", postData);
        }

        /**
         * The private constructor copies this map, so setter calls made on the builder afterwards
         * do not change the returned instance.
         */
        public PostDetailsFragmentArgs build() {
            PostDetailsFragmentArgs result = new PostDetailsFragmentArgs(this.arguments);
            return result;
        }

        public Builder setPostId(String postId) {
            this.arguments.put("postId", postId);
            return this;
        }

        public Builder setPostData(PostUIModel postData) {
            this.arguments.put("postData", postData);
            return this;
        }

        public String getPostId() {
            return (String) this.arguments.get("postId");
        }

        public PostUIModel getPostData() {
            return (PostUIModel) this.arguments.get("postData");
        }
    }
}
