/*
 * Wraps an inflated item_channel_horizontal layout, a CardView holding two image views and two
 * styled text views, so callers reach each child through a typed final field instead of repeated
 * lookups. Both inflate overloads end in bind, which finds the four children by ID in a fixed
 * order and throws at the first one that is absent, so an instance exists only when every field is
 * non-null.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemChannelHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPremiumTag;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TypefacedTextViewBold tvLiveTag;

  @NonNull
  public final TypefacedTextViewSemiBold tvVideoTitle;

  /**
   * Private, so bind is the only way to create an instance, and it passes views that were already
   * checked for null.
   */
  private ItemChannelHorizontalBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPremiumTag, @NonNull ImageView ivThumbnail,
      @NonNull TypefacedTextViewBold tvLiveTag, @NonNull TypefacedTextViewSemiBold tvVideoTitle) {
    this.rootView = rootView;
    this.ivPremiumTag = ivPremiumTag;
    this.ivThumbnail = ivThumbnail;
    this.tvLiveTag = tvLiveTag;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the layout params for parent
    // but still return the card itself, which bind needs; attaching through the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.item_channel_horizontal, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_premium_tag;
      ImageView ivPremiumTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumTag == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_live_tag;
      TypefacedTextViewBold tvLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTag == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TypefacedTextViewSemiBold tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root handed to bind is a CardView.
      return new ItemChannelHorizontalBinding((CardView) rootView, ivPremiumTag, ivThumbnail,
          tvLiveTag, tvVideoTitle);
    }
    // getResourceName gives the full package:id/entry form, so if the thumbnail is the first view
    // not found, the message ends in id/iv_thumbnail even when the title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
