/*
 * Binds the views of layout fragment_category_view to typed final fields, so callers can reach
 * each child without repeated id lookups. Both inflate overloads build the view tree and finish in
 * bind. bind finds each of the nineteen required children in a fixed order. If all are found it
 * passes them to the private constructor; otherwise it throws, naming the first id it could not
 * find. The fields are set once at construction and point at the views of the tree that was bound.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.customviews.ViewPagerCustomDuration;
import com.cytarel.faith.recyclerview.GridRecyclerView;

public final class FragmentCategoryViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with its concrete RelativeLayout type; bind casts
   * the view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cvBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearProgressIndicator miniLoadingIndicatorBottom;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlbanner;

  @NonNull
  public final GridRecyclerView rvVideoList;

  @NonNull
  public final ScrollView svScrollviewCategory;

  @NonNull
  public final TypefacedTextViewSemiBold tvCategory;

  @NonNull
  public final TypefacedTextViewSemiBold tvCountCurrent;

  @NonNull
  public final TypefacedTextViewSemiBold tvCountTotal;

  @NonNull
  public final TypefacedTextViewSemiBold tvDirectorName;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewRegular tvHeading;

  @NonNull
  public final TypefacedTextViewRegular tvSynopsis;

  @NonNull
  public final TypefacedTextViewRegular tvSynopsisBanner;

  @NonNull
  public final TypefacedTextViewBold tvTitleName;

  @NonNull
  public final ViewPagerCustomDuration vpViewpager;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private FragmentCategoryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cvBanner, @NonNull ImageView ivBanner,
      @NonNull ImageView ivErrorimg, @NonNull LinearLayout llIcons,
      @NonNull LinearProgressIndicator miniLoadingIndicatorBottom,
      @NonNull RelativeLayout rlToolbar, @NonNull RelativeLayout rlbanner,
      @NonNull GridRecyclerView rvVideoList, @NonNull ScrollView svScrollviewCategory,
      @NonNull TypefacedTextViewSemiBold tvCategory,
      @NonNull TypefacedTextViewSemiBold tvCountCurrent,
      @NonNull TypefacedTextViewSemiBold tvCountTotal,
      @NonNull TypefacedTextViewSemiBold tvDirectorName,
      @NonNull TypefacedTextViewRegular tvErrormsg, @NonNull TypefacedTextViewRegular tvHeading,
      @NonNull TypefacedTextViewRegular tvSynopsis,
      @NonNull TypefacedTextViewRegular tvSynopsisBanner,
      @NonNull TypefacedTextViewBold tvTitleName,
      @NonNull ViewPagerCustomDuration vpViewpager) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivBanner = ivBanner;
    this.ivErrorimg = ivErrorimg;
    this.llIcons = llIcons;
    this.miniLoadingIndicatorBottom = miniLoadingIndicatorBottom;
    this.rlToolbar = rlToolbar;
    this.rlbanner = rlbanner;
    this.rvVideoList = rvVideoList;
    this.svScrollviewCategory = svScrollviewCategory;
    this.tvCategory = tvCategory;
    this.tvCountCurrent = tvCountCurrent;
    this.tvCountTotal = tvCountTotal;
    this.tvDirectorName = tvDirectorName;
    this.tvErrormsg = tvErrormsg;
    this.tvHeading = tvHeading;
    this.tvSynopsis = tvSynopsis;
    this.tvSynopsisBanner = tvSynopsisBanner;
    this.tvTitleName = tvTitleName;
    this.vpViewpager = vpViewpager;
  }

  /**
   * Returns the root stored at construction, which is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are ignored and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching. The return value is then the layout's own root rather than parent, which
    // bind needs; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_category_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout that lacks any required id fails during inflation
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as it contains every required id and its root
   * is a RelativeLayout. A missing id throws NullPointerException, and a root of the wrong type
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentCategoryViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the constructor and falls
    // through to the throw below; only when all nineteen lookups succeed is the return reached.
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several are
      // missing; for example, with both iv_banner and tv_heading absent, the error names
      // iv_banner.
      id = R.id.cv_banner;
      ConstraintLayout cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_errorimg;
      ImageView ivErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorimg == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.mini_loading_indicator_bottom;
      LinearProgressIndicator miniLoadingIndicatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (miniLoadingIndicatorBottom == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rlbanner;
      RelativeLayout rlbanner = ViewBindings.findChildViewById(rootView, id);
      if (rlbanner == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      GridRecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.sv_scrollviewCategory;
      ScrollView svScrollviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (svScrollviewCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TypefacedTextViewSemiBold tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_count_current;
      TypefacedTextViewSemiBold tvCountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCurrent == null) {
        break missingId;
      }

      id = R.id.tv_count_total;
      TypefacedTextViewSemiBold tvCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = R.id.tv_director_name;
      TypefacedTextViewSemiBold tvDirectorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectorName == null) {
        break missingId;
      }

      id = R.id.tv_errormsg;
      TypefacedTextViewRegular tvErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrormsg == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TypefacedTextViewRegular tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TypefacedTextViewRegular tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_synopsis_banner;
      TypefacedTextViewRegular tvSynopsisBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsisBanner == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TypefacedTextViewBold tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      ViewPagerCustomDuration vpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewpager == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root of another type throws
      // ClassCastException here.
      return new FragmentCategoryViewBinding((RelativeLayout) rootView, cvBanner, ivBanner,
          ivErrorimg, llIcons, miniLoadingIndicatorBottom, rlToolbar, rlbanner, rvVideoList,
          svScrollviewCategory, tvCategory, tvCountCurrent, tvCountTotal, tvDirectorName,
          tvErrormsg, tvHeading, tvSynopsis, tvSynopsisBanner, tvTitleName, vpViewpager);
    }
    // Converts the numeric id into its full resource name, so the message identifies the view by
    // name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never receive a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
