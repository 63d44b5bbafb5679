/*
 * Declares the data-binding holder for the show-details layout, exposing each id'd view as a
 * public final field: image views for the show and for play, my-list and share actions, rating,
 * year, duration and category rows, synopsis and description text, cast, director and producer
 * rows, and RecyclerViews for seasons, cast, crew, awards and shows inside a NestedScrollView. The
 * class is abstract; its factories pass R.layout.fragment_show_meta_details to ViewDataBinding,
 * which builds the instance and hands the views to the protected constructor. Overloads without a
 * component substitute DataBindingUtil.getDefaultComponent().
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public abstract class FragmentShowMetaDetailsBinding extends ViewDataBinding {
  /**
   * activityMainInference and clData are ConstraintLayouts, the container type that the Guideline
   * fields below belong to.
   */
  @NonNull
  public final ConstraintLayout activityMainInference;

  @NonNull
  public final RelativeLayout awards;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final FrameLayout flShowMetaData;

  /**
   * Guidelines are ConstraintLayout helpers that never draw; views constrained to one move when
   * its position changes, so editing these shifts several views at once.
   */
  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final Guideline guidelineToolbar;

  @NonNull
  public final Guideline guidelinemid;

  /**
   * Seven ImageView fields follow; because they share a type, the constructor receives them
   * positionally, and swapping two arguments would wire the wrong image with no compile error.
   */
  @NonNull
  public final ImageView ivAwards;

  @NonNull
  public final ImageView ivBackShow;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final ImageView ivMyList;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llCast;

  /**
   * Prefixes do not fix types: llCategory is declared as a RelativeLayout and rlLogoShow as a
   * LinearLayout, so code that casts them or builds layout params for them must follow the
   * declared type.
   */
  @NonNull
  public final RelativeLayout llCategory;

  @NonNull
  public final LinearLayout llDirector;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearLayout llMyList;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llProducer;

  @NonNull
  public final LinearLayout llRatings;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llToolbarShow;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final RelativeLayout rlCastCrew;

  @NonNull
  public final RelativeLayout rlDetailsParent;

  @NonNull
  public final LinearLayout rlLogoShow;

  @NonNull
  public final RelativeLayout rlSeasonList;

  @NonNull
  public final RelativeLayout rlShow;

  /**
   * Five RecyclerViews; each stays empty until its owner sets a layout manager and an adapter on
   * it.
   */
  @NonNull
  public final RecyclerView rvAwards;

  @NonNull
  public final RecyclerView rvCastCrew;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvSeasonList;

  @NonNull
  public final RecyclerView rvShowList;

  /**
   * svScroll is a NestedScrollView, the scroll container that supports nested scrolling with
   * children such as RecyclerView.
   */
  @NonNull
  public final NestedScrollView svScroll;

  /**
   * Text fields use four TypefacedTextView variants, Regular, Light, SemiBold and Bold; changing a
   * view's class in the layout means changing its field type here as well.
   */
  @NonNull
  public final TypefacedTextViewSemiBold tvCast;

  @NonNull
  public final TypefacedTextViewBold tvCastCrew;

  @NonNull
  public final TypefacedTextViewLight tvCastLabel;

  @NonNull
  public final TypefacedTextViewRegular tvCategory;

  @NonNull
  public final TypefacedTextViewBold tvCrew;

  @NonNull
  public final TypefacedTextViewRegular tvDescription;

  @NonNull
  public final TypefacedTextViewSemiBold tvDirector;

  @NonNull
  public final TypefacedTextViewLight tvDirectorLabel;

  @NonNull
  public final TypefacedTextViewSemiBold tvDirectorShow;

  @NonNull
  public final TypefacedTextViewBold tvDurationDot;

  @NonNull
  public final TypefacedTextViewSemiBold tvDurationSeason;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewRegular tvImdb;

  @NonNull
  public final TypefacedTextViewBold tvImdbTating;

  /**
   * tvMyList, tvPlay and tvShare are typed as plain TextView rather than a Typefaced variant,
   * unlike the labels around them.
   */
  @NonNull
  public final TextView tvMyList;

  @NonNull
  public final TypefacedTextViewRegular tvNoRatings;

  @NonNull
  public final TypefacedTextViewBold tvOurTake;

  @NonNull
  public final TypefacedTextViewRegular tvOurTakedescription;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TypefacedTextViewSemiBold tvProducer;

  @NonNull
  public final TypefacedTextViewLight tvProducerLabel;

  @NonNull
  public final TypefacedTextViewRegular tvRating;

  @NonNull
  public final TypefacedTextViewSemiBold tvResolution;

  @NonNull
  public final TypefacedTextViewBold tvSeasons;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TypefacedTextViewBold tvShow;

  @NonNull
  public final TypefacedTextViewBold tvSimilar;

  @NonNull
  public final TypefacedTextViewBold tvSynop;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitleToolbarShow;

  @NonNull
  public final TypefacedTextViewSemiBold tvWatchTrailer;

  @NonNull
  public final TypefacedTextViewSemiBold tvYear;

  @NonNull
  public final TypefacedTextViewBold tvYearDot;

  /**
   * Four plain View fields follow; the one named view is easy to confuse with the view parameter
   * of bind, which is the layout root instead.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View vwGradient;

  @NonNull
  public final View vwGradientBottom;

  @NonNull
  public final View vwGradientToolbar;

  /**
   * Parameters follow the field declaration order; since the list is positional and many
   * parameters share a type, any reordering must be matched exactly at every call site.
   */
  protected FragmentShowMetaDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityMainInference, RelativeLayout awards,
      ConstraintLayout clData, FrameLayout flShowMetaData, Guideline guidelineText,
      Guideline guidelineToolbar, Guideline guidelinemid, ImageView ivAwards, ImageView ivBackShow,
      ImageView ivErrorimg, ImageView ivMyList, ImageView ivPlay, ImageView ivShare,
      ImageView ivShow, LinearLayout llCast, RelativeLayout llCategory, LinearLayout llDirector,
      LinearLayout llError, LinearLayout llIcons, LinearLayout llMyList, LinearLayout llPlay,
      LinearLayout llProducer, LinearLayout llRatings, LinearLayout llShare,
      LinearLayout llToolbarShow, LinearLayout llYear, RelativeLayout rlCastCrew,
      RelativeLayout rlDetailsParent, LinearLayout rlLogoShow, RelativeLayout rlSeasonList,
      RelativeLayout rlShow, RecyclerView rvAwards, RecyclerView rvCastCrew, RecyclerView rvCrew,
      RecyclerView rvSeasonList, RecyclerView rvShowList, NestedScrollView svScroll,
      TypefacedTextViewSemiBold tvCast, TypefacedTextViewBold tvCastCrew,
      TypefacedTextViewLight tvCastLabel, TypefacedTextViewRegular tvCategory,
      TypefacedTextViewBold tvCrew, TypefacedTextViewRegular tvDescription,
      TypefacedTextViewSemiBold tvDirector, TypefacedTextViewLight tvDirectorLabel,
      TypefacedTextViewSemiBold tvDirectorShow, TypefacedTextViewBold tvDurationDot,
      TypefacedTextViewSemiBold tvDurationSeason, TypefacedTextViewRegular tvErrormsg,
      TypefacedTextViewRegular tvImdb, TypefacedTextViewBold tvImdbTating, TextView tvMyList,
      TypefacedTextViewRegular tvNoRatings, TypefacedTextViewBold tvOurTake,
      TypefacedTextViewRegular tvOurTakedescription, TextView tvPlay,
      TypefacedTextViewSemiBold tvProducer, TypefacedTextViewLight tvProducerLabel,
      TypefacedTextViewRegular tvRating, TypefacedTextViewSemiBold tvResolution,
      TypefacedTextViewBold tvSeasons, TextView tvShare, TypefacedTextViewBold tvShow,
      TypefacedTextViewBold tvSimilar, TypefacedTextViewBold tvSynop,
      TypefacedTextViewSemiBold tvTitleToolbarShow, TypefacedTextViewSemiBold tvWatchTrailer,
      TypefacedTextViewSemiBold tvYear, TypefacedTextViewBold tvYearDot, View view,
      View vwGradient, View vwGradientBottom, View vwGradientToolbar) {
    // Hands _bindingComponent, _root and _localFieldCount to ViewDataBinding before any field is
    // set; this class keeps no copy of them.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainInference = activityMainInference;
    this.awards = awards;
    this.clData = clData;
    this.flShowMetaData = flShowMetaData;
    this.guidelineText = guidelineText;
    this.guidelineToolbar = guidelineToolbar;
    this.guidelinemid = guidelinemid;
    this.ivAwards = ivAwards;
    this.ivBackShow = ivBackShow;
    this.ivErrorimg = ivErrorimg;
    this.ivMyList = ivMyList;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivShow = ivShow;
    this.llCast = llCast;
    this.llCategory = llCategory;
    this.llDirector = llDirector;
    this.llError = llError;
    this.llIcons = llIcons;
    this.llMyList = llMyList;
    this.llPlay = llPlay;
    this.llProducer = llProducer;
    this.llRatings = llRatings;
    this.llShare = llShare;
    this.llToolbarShow = llToolbarShow;
    this.llYear = llYear;
    this.rlCastCrew = rlCastCrew;
    this.rlDetailsParent = rlDetailsParent;
    this.rlLogoShow = rlLogoShow;
    this.rlSeasonList = rlSeasonList;
    this.rlShow = rlShow;
    this.rvAwards = rvAwards;
    this.rvCastCrew = rvCastCrew;
    this.rvCrew = rvCrew;
    this.rvSeasonList = rvSeasonList;
    this.rvShowList = rvShowList;
    this.svScroll = svScroll;
    this.tvCast = tvCast;
    this.tvCastCrew = tvCastCrew;
    this.tvCastLabel = tvCastLabel;
    this.tvCategory = tvCategory;
    this.tvCrew = tvCrew;
    this.tvDescription = tvDescription;
    this.tvDirector = tvDirector;
    this.tvDirectorLabel = tvDirectorLabel;
    this.tvDirectorShow = tvDirectorShow;
    this.tvDurationDot = tvDurationDot;
    this.tvDurationSeason = tvDurationSeason;
    this.tvErrormsg = tvErrormsg;
    this.tvImdb = tvImdb;
    this.tvImdbTating = tvImdbTating;
    this.tvMyList = tvMyList;
    this.tvNoRatings = tvNoRatings;
    this.tvOurTake = tvOurTake;
    this.tvOurTakedescription = tvOurTakedescription;
    this.tvPlay = tvPlay;
    this.tvProducer = tvProducer;
    this.tvProducerLabel = tvProducerLabel;
    this.tvRating = tvRating;
    this.tvResolution = tvResolution;
    this.tvSeasons = tvSeasons;
    this.tvShare = tvShare;
    this.tvShow = tvShow;
    this.tvSimilar = tvSimilar;
    this.tvSynop = tvSynop;
    this.tvTitleToolbarShow = tvTitleToolbarShow;
    this.tvWatchTrailer = tvWatchTrailer;
    this.tvYear = tvYear;
    this.tvYearDot = tvYearDot;
    this.view = view;
    this.vwGradient = vwGradient;
    this.vwGradientBottom = vwGradientBottom;
    this.vwGradientToolbar = vwGradientToolbar;
  }

  @NonNull
  public static FragmentShowMetaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; this overload keeps the caller's root and attach choice, while the
    // single-argument inflate always passes null and false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentShowMetaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_show_meta_details into root and returns its
    // binding; with attachToRoot true the inflated view joins root at once.
    return ViewDataBinding.<FragmentShowMetaDetailsBinding>inflateInternal(inflater, R.layout.fragment_show_meta_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowMetaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and follows the same detached path as the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentShowMetaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent, so the root takes no parent layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentShowMetaDetailsBinding>inflateInternal(inflater, R.layout.fragment_show_meta_details, null, false, component);
  }

  public static FragmentShowMetaDetailsBinding bind(@NonNull View view) {
    // bind attaches to views that already exist, such as a root inflated elsewhere from this
    // layout, instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentShowMetaDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view must come from; the
    // ViewDataBinding it returns is downcast to this type.
    return (FragmentShowMetaDetailsBinding)bind(component, view, R.layout.fragment_show_meta_details);
  }
}
