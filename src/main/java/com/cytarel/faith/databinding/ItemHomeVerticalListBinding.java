/*
 * Wraps an item_home_vertical_list layout and exposes sixteen required views as final fields: a
 * PlayerView, a MediaRouteButton, a TabLayout, a ViewPagerCustomDuration, a GridRecyclerView, and
 * several layout, image and text views. inflate builds the tree and passes it to bind, which finds
 * each child by id in a fixed order and hands them all to the private constructor. bind may also
 * be given a tree that was inflated elsewhere. rlLayout and getRoot return the same RelativeLayout
 * root object. Once built, the binding holds no other state.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.customviews.ViewPagerCustomDuration;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class ItemHomeVerticalListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gridVideoLayout;

  @NonNull
  public final ImageView ivCategoryRedirect;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ConstraintLayout llLiveSection;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout lltopBanner;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final PlayerView playerLiveView;

  /**
   * Same object as the result of getRoot; bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final GridRecyclerView rvVideoGrid;

  @NonNull
  public final TabLayout tlTablayout;

  @NonNull
  public final TextView tvLiveSubtitle;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitle;

  @NonNull
  public final ViewPagerCustomDuration vpTopViewpager;

  private ItemHomeVerticalListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gridVideoLayout, @NonNull ImageView ivCategoryRedirect,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivPlaceholder,
      @NonNull ConstraintLayout llLiveSection, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout lltopBanner, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull PlayerView playerLiveView, @NonNull RelativeLayout rlLayout,
      @NonNull GridRecyclerView rvVideoGrid, @NonNull TabLayout tlTablayout,
      @NonNull TextView tvLiveSubtitle, @NonNull TextView tvLiveTitle,
      @NonNull TypefacedTextViewSemiBold tvTitle, @NonNull ViewPagerCustomDuration vpTopViewpager) {
    this.rootView = rootView;
    this.gridVideoLayout = gridVideoLayout;
    this.ivCategoryRedirect = ivCategoryRedirect;
    this.ivFullscreen = ivFullscreen;
    this.ivPlaceholder = ivPlaceholder;
    this.llLiveSection = llLiveSection;
    this.llTitle = llTitle;
    this.lltopBanner = lltopBanner;
    this.mediaRouteButton = mediaRouteButton;
    this.playerLiveView = playerLiveView;
    this.rlLayout = rlLayout;
    this.rvVideoGrid = rvVideoGrid;
    this.tlTablayout = tlTablayout;
    this.tvLiveSubtitle = tvLiveSubtitle;
    this.tvLiveTitle = tvLiveTitle;
    this.tvTitle = tvTitle;
    this.vpTopViewpager = vpTopViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container;
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVerticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater create layout params fitted to
    // that container. addView then attaches the root, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_vertical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVerticalListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each of the fifteen child lookups sets id and then breaks out on null. The block's only
    // normal exit is the return, so reaching the code after it means id names the first view, in
    // this order, that was not found.
    missingId: {
      id = R.id.gridVideoLayout;
      LinearLayout gridVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoLayout == null) {
        break missingId;
      }

      id = R.id.iv_category_redirect;
      ImageView ivCategoryRedirect = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryRedirect == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_live_section;
      ConstraintLayout llLiveSection = ViewBindings.findChildViewById(rootView, id);
      if (llLiveSection == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lltop_banner;
      ConstraintLayout lltopBanner = ViewBindings.findChildViewById(rootView, id);
      if (lltopBanner == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.player_live_view;
      // PlayerView and the other typed results take their class from the assignment, so a view
      // with the right id but a different class throws ClassCastException rather than breaking
      // out.
      PlayerView playerLiveView = ViewBindings.findChildViewById(rootView, id);
      if (playerLiveView == null) {
        break missingId;
      }

      // The root is cast partway through the sequence. A root that is not a RelativeLayout passes
      // the first nine lookups and then fails here with ClassCastException, unless one of those
      // lookups has already broken out with a missing id.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.rv_video_grid;
      GridRecyclerView rvVideoGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoGrid == null) {
        break missingId;
      }

      id = R.id.tl_tablayout;
      TabLayout tlTablayout = ViewBindings.findChildViewById(rootView, id);
      if (tlTablayout == null) {
        break missingId;
      }

      id = R.id.tv_live_subtitle;
      TextView tvLiveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefacedTextViewSemiBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_top_viewpager;
      ViewPagerCustomDuration vpTopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpTopViewpager == null) {
        break missingId;
      }

      // The rootView argument and rlLayout are the same cast root, so the binding keeps that one
      // view in two fields.
      return new ItemHomeVerticalListBinding((RelativeLayout) rootView, gridVideoLayout,
          ivCategoryRedirect, ivFullscreen, ivPlaceholder, llLiveSection, llTitle, lltopBanner,
          mediaRouteButton, playerLiveView, rlLayout, rvVideoGrid, tlTablayout, tvLiveSubtitle,
          tvLiveTitle, tvTitle, vpTopViewpager);
    }
    // For example, if every view up to ll_title is found but lltop_banner is absent, id holds
    // R.id.lltop_banner and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
