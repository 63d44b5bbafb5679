/*
 * Binds an item_channels_vertical layout to typed fields: a CardView root with a premium tag
 * image, a thumbnail image, a bold live-tag text and a semibold title text. Its shape and lookup
 * sequence match the horizontal channel binding; only the inflated layout differs. An instance can
 * come only from bind, which checks all four IDs before it builds anything.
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

public final class ItemChannelsVerticalBinding implements ViewBinding {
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

  private ItemChannelsVerticalBinding(@NonNull CardView rootView,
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
  public static ItemChannelsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the card, which bind can cast; attachment
    // to parent is done by hand below.
    View root = inflater.inflate(R.layout.item_channels_vertical, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelsVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_premium_tag;
      // The lookup searches the views below the root, so these IDs must sit inside the card, not
      // on the card itself.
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

      // Reached only when all four lookups return views; the root must be a CardView for this cast
      // to succeed.
      return new ItemChannelsVerticalBinding((CardView) rootView, ivPremiumTag, ivThumbnail,
          tvLiveTag, tvVideoTitle);
    }
    // For example, if only tv_live_tag is absent, id still holds R.id.tv_live_tag when the block
    // is left, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
