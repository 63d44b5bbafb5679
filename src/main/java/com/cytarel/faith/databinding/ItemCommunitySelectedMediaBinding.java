/*
 * Binds the three views of a selected-media preview item: a remove button, the image preview and
 * an upload progress bar. inflate creates the item from R.layout.item_community_selected_media.
 * bind resolves all three children or throws on the first one missing.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ItemCommunitySelectedMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ProgressBar imageUploadProgress;

  /**
   * Private, so instances come only from bind after all three views have been found.
   */
  private ItemCommunitySelectedMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemove, @NonNull ImageView imagePreview,
      @NonNull ProgressBar imageUploadProgress) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imagePreview = imagePreview;
    this.imageUploadProgress = imageUploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunitySelectedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunitySelectedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the returned view as the item root while still
    // applying the parent's layout parameters.
    View root = inflater.inflate(R.layout.item_community_selected_media, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunitySelectedMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a missing btnRemove, for example, leaves id at
      // R.id.btnRemove for the message below.
      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imageUploadProgress;
      ProgressBar imageUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemCommunitySelectedMediaBinding((ConstraintLayout) rootView, btnRemove,
          imagePreview, imageUploadProgress);
    }
    // Builds the message from the failing id's resource name, in the form "<package>:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
