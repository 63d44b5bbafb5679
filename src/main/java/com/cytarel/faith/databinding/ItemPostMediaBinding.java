/*
 * Binds the item_post_media layout, exposing two ImageViews, a ProgressBar and a media3 PlayerView
 * over a ConstraintLayout root. Callers inflate the layout or pass an existing root to bind. bind
 * resolves all four children by id in field order and throws NullPointerException naming the first
 * it cannot find, so every field of a returned binding is non-null.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ItemPostMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurredBackground;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ProgressBar mediaLoader;

  /**
   * The binding only holds this PlayerView reference; attaching or releasing a player is left to
   * the caller.
   */
  @NonNull
  public final PlayerView mediaVideo;

  private ItemPostMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurredBackground, @NonNull ImageView mediaImage,
      @NonNull ProgressBar mediaLoader, @NonNull PlayerView mediaVideo) {
    this.rootView = rootView;
    this.blurredBackground = blurredBackground;
    this.mediaImage = mediaImage;
    this.mediaLoader = mediaLoader;
    this.mediaVideo = mediaVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; the view joins the parent solely
    // through the addView below.
    View root = inflater.inflate(R.layout.item_post_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blurredBackground;
      ImageView blurredBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackground == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      // If the layout lacked mediaLoader but had mediaVideo, the error would still name
      // mediaLoader, since the walk stops at the first null in this order.
      id = R.id.mediaLoader;
      ProgressBar mediaLoader = ViewBindings.findChildViewById(rootView, id);
      if (mediaLoader == null) {
        break missingId;
      }

      id = R.id.mediaVideo;
      PlayerView mediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (mediaVideo == null) {
        break missingId;
      }

      // The cast mirrors the root type declared by getRoot(), so a root of another class throws
      // ClassCastException.
      return new ItemPostMediaBinding((ConstraintLayout) rootView, blurredBackground, mediaImage,
          mediaLoader, mediaVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
