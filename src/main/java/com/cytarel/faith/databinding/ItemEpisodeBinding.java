/*
 * Gives typed access to the views of an episode card whose root CardView also serves as
 * cvShowParent. inflate creates the view tree and hands it to bind. bind looks up seven children
 * by id and either builds the binding from them or throws an exception naming the first id it
 * could not find. The fields are final and set once, so a binding reflects the views that were
 * found at bind time.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvShowParent;

  @NonNull
  public final ImageView freeVideo;

  @NonNull
  public final ImageView ivPlayEpisode;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final RelativeLayout rlDetailsEpisode;

  @NonNull
  public final TypefacedTextViewRegular tvDescription;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  private ItemEpisodeBinding(@NonNull CardView rootView, @NonNull CardView cvShowParent,
      @NonNull ImageView freeVideo, @NonNull ImageView ivPlayEpisode,
      @NonNull ImageView ivThumbnail, @NonNull FrameLayout llMainLayout,
      @NonNull RelativeLayout rlDetailsEpisode, @NonNull TypefacedTextViewRegular tvDescription,
      @NonNull TypefacedTextViewSemiBold tvShowTitle) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.freeVideo = freeVideo;
    this.ivPlayEpisode = ivPlayEpisode;
    this.ivThumbnail = ivThumbnail;
    this.llMainLayout = llMainLayout;
    this.rlDetailsEpisode = rlDetailsEpisode;
    this.tvDescription = tvDescription;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, LayoutInflater would return the parent instead of the new view, so
    // attaching is done by addView afterwards. attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root itself serves as cvShowParent, so no lookup is needed, and a root that is not a
      // CardView throws ClassCastException.
      CardView cvShowParent = (CardView) rootView;

      // Lookups run in this fixed order, so when both free_video and iv_thumbnail are absent the
      // error names free_video.
      id = R.id.free_video;
      ImageView freeVideo = ViewBindings.findChildViewById(rootView, id);
      if (freeVideo == null) {
        break missingId;
      }

      id = R.id.iv_play_episode;
      ImageView ivPlayEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayEpisode == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_details_episode;
      RelativeLayout rlDetailsEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailsEpisode == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TypefacedTextViewRegular tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TypefacedTextViewSemiBold tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is passed twice, as rootView and as
      // cvShowParent.
      return new ItemEpisodeBinding((CardView) rootView, cvShowParent, freeVideo, ivPlayEpisode,
          ivThumbnail, llMainLayout, rlDetailsEpisode, tvDescription, tvShowTitle);
    }
    // Turns the numeric id left from the failed lookup into its resource name, so a missing
    // tv_description produces a message that ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
