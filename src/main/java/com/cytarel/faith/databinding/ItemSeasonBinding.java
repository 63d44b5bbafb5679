/*
 * Binds the item_season layout, whose root is a RelativeLayout, to one field per view. Both
 * inflate overloads build the view tree and pass it to bind. bind checks ten children in a fixed
 * order and returns a binding that holds them all. The first child that is missing aborts the bind
 * with a NullPointerException naming its id, so later missing ids go unreported.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class ItemSeasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Is the root view itself rather than a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout cvShowParent;

  @NonNull
  public final ImageView freeVideo;

  @NonNull
  public final ImageView ivPlayEpisode;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llEpisode;

  @NonNull
  public final FrameLayout llMainLayout;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final LinearLayout rlDetailsEpisode;

  @NonNull
  public final TypefacedTextViewRegular tvDescription;

  @NonNull
  public final TypefacedTextViewSemiBold tvDuration;

  @NonNull
  public final TypefacedTextViewSemiBold tvShowTitle;

  private ItemSeasonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cvShowParent, @NonNull ImageView freeVideo,
      @NonNull ImageView ivPlayEpisode, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout llEpisode, @NonNull FrameLayout llMainLayout,
      @NonNull ImageView lockIcon, @NonNull LinearLayout rlDetailsEpisode,
      @NonNull TypefacedTextViewRegular tvDescription,
      @NonNull TypefacedTextViewSemiBold tvDuration,
      @NonNull TypefacedTextViewSemiBold tvShowTitle) {
    this.rootView = rootView;
    this.cvShowParent = cvShowParent;
    this.freeVideo = freeVideo;
    this.ivPlayEpisode = ivPlayEpisode;
    this.ivThumbnail = ivThumbnail;
    this.llEpisode = llEpisode;
    this.llMainLayout = llMainLayout;
    this.lockIcon = lockIcon;
    this.rlDetailsEpisode = rlDetailsEpisode;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so bind always gets the item
    // root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only one id is ever reported. For example, if lock_icon and tv_duration are both missing,
    // the bind breaks at lock_icon and never checks tv_duration.
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any child lookup runs.
      RelativeLayout cvShowParent = (RelativeLayout) rootView;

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

      id = R.id.ll_episode;
      LinearLayout llEpisode = ViewBindings.findChildViewById(rootView, id);
      if (llEpisode == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      FrameLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.rl_details_episode;
      LinearLayout rlDetailsEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailsEpisode == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TypefacedTextViewRegular tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TypefacedTextViewSemiBold tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TypefacedTextViewSemiBold tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView, so cvShowParent and getRoot refer
      // to the same view.
      return new ItemSeasonBinding((RelativeLayout) rootView, cvShowParent, freeVideo, ivPlayEpisode,
          ivThumbnail, llEpisode, llMainLayout, lockIcon, rlDetailsEpisode, tvDescription,
          tvDuration, tvShowTitle);
    }
    // Reached only through a break, and id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
