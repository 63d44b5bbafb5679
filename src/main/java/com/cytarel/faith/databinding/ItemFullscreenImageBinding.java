/*
 * Wraps an item_fullscreen_image layout, a FrameLayout holding an ImageView and a PhotoView, and
 * exposes both children as fields. inflate builds the tree and passes it to bind, which looks each
 * child up by id and constructs the binding only when both are found.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.cytarel.faith.R;

public final class ItemFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final PhotoView photoView;

  private ItemFullscreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order with backgroundImageView first, so if both children are absent
    // the exception names backgroundImageView.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.photoView;
      // The PhotoView type comes from the assignment, so a view with this id but of another class
      // throws ClassCastException here instead of breaking out.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast only now, after both children are found. A root that is not a FrameLayout
      // therefore fails with ClassCastException even though both lookups succeeded.
      return new ItemFullscreenImageBinding((FrameLayout) rootView, backgroundImageView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
