/*
 * Gives typed, final references to the views with ids in fragment_showdetails, so callers reach
 * each one as a field instead of searching the view tree. Instances come only from the static
 * inflate and bind methods, which hand R.layout.fragment_showdetails and a binding component to
 * ViewDataBinding. The data binding mapper then builds the concrete subclass, whose constructor
 * supplies every view to the protected constructor in one fixed order. Nothing changes after
 * construction: each field is assigned once and never reassigned, so a view later swapped out of
 * the hierarchy is not reflected here.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.gujun.android.taggroup.TagGroup;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

/**
 * Base binding for fragment_showdetails; FragmentShowdetailsBindingImpl wires the views.
 */
public abstract class FragmentShowdetailsBinding extends ViewDataBinding {
  /**
   * Each field's declared type is the cast the concrete subclass applies to the inflated view.
   * Changing a view's class in the layout therefore means changing the field, the constructor
   * parameter and that cast together, or construction fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout activityMainInference;

  @NonNull
  public final RelativeLayout awards;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final TypefacedTextViewSemiBold customSpinner;

  @NonNull
  public final TypefacedTextViewSemiBold directTitleTxt;

  @NonNull
  public final FrameLayout flSeasonList;

  @NonNull
  public final FrameLayout flShowMetaData;

  @NonNull
  public final FrameLayout flSubscriptionListingTag;

  @NonNull
  public final FrameLayout flTagClick;

  @NonNull
  public final FrameLayout flTagTheme;

  /**
   * Guideline views draw nothing and only position the views constrained to them; moving one, for
   * example with setGuidelinePercent, shifts all of those views at once.
   */
  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final Guideline guidelineToolbar;

  @NonNull
  public final Guideline guidelinemid;

  @NonNull
  public final ImageView ivArrowDropdown;

  /**
   * Typed TypefacedTextViewBold, while the other iv fields are ImageView, so it takes setText and
   * not setImageResource.
   */
  @NonNull
  public final TypefacedTextViewBold ivAwards;

  @NonNull
  public final ImageView ivBackShow;

  @NonNull
  public final ImageView ivErrorimg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMyList;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llBottomlayout;

  @NonNull
  public final LinearLayout llCast;

  /**
   * A RelativeLayout, while most ll fields are LinearLayout; llPlay is the same, so LinearLayout
   * calls such as setOrientation do not compile on either.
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
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llMyList;

  @NonNull
  public final LinearLayout llMylistAndShare;

  @NonNull
  public final RelativeLayout llPlay;

  @NonNull
  public final LinearLayout llProducer;

  @NonNull
  public final LinearLayout llRatingbar;

  @NonNull
  public final LinearLayout llRatings;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llToolbarShow;

  @NonNull
  public final LinearLayout llYear;

  /**
   * CardView adds elevation and rounded corners around its content, and hiding a card hides
   * whatever the layout nests inside it.
   */
  @NonNull
  public final CardView playCardTrailer;

  @NonNull
  public final CardView playCardWatch;

  /**
   * RatingBar takes a float through setRating; this class sets none, so the bar shows the layout's
   * value until a caller sets one.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlCastCrew;

  @NonNull
  public final RelativeLayout rlDetailsParent;

  /**
   * A LinearLayout, while the other rl fields are RelativeLayout, so its children carry
   * LinearLayout.LayoutParams and RelativeLayout rules such as addRule do not apply to them.
   */
  @NonNull
  public final LinearLayout rlLogoShow;

  @NonNull
  public final RelativeLayout rlSeasonList;

  @NonNull
  public final RelativeLayout rlShow;

  /**
   * This class sets no adapter on any of the six RecyclerView fields, so each lists nothing until
   * a caller gives it one.
   */
  @NonNull
  public final RecyclerView rvAwards;

  @NonNull
  public final RecyclerView rvCastCrew;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvSeason;

  @NonNull
  public final RecyclerView rvSeasonList;

  @NonNull
  public final RecyclerView rvShowList;

  /**
   * The three TagGroup fields, subscriptionListingTag, tagClick and tagTheme, each also have a
   * same-named fl FrameLayout field, and this class links no state between a frame and its group.
   */
  @NonNull
  public final TagGroup subscriptionListingTag;

  /**
   * NestedScrollView holds a single direct child and scrolls it vertically; this class keeps no
   * scroll position for either field.
   */
  @NonNull
  public final NestedScrollView svScroll;

  @NonNull
  public final NestedScrollView svSeason;

  @NonNull
  public final TagGroup tagClick;

  @NonNull
  public final TagGroup tagTheme;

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
  public final TypefacedTextViewSemiBold tvDescription;

  @NonNull
  public final TypefacedTextViewSemiBold tvDirector;

  /**
   * A LinearLayout like tvStarringLa, though the other tv fields are text views, so neither takes
   * setText.
   */
  @NonNull
  public final LinearLayout tvDirectorLa;

  @NonNull
  public final TypefacedTextViewLight tvDirectorLabel;

  @NonNull
  public final TypefacedTextViewSemiBold tvDirectorShow;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewRegular tvImdb;

  @NonNull
  public final TypefacedTextViewBold tvImdbRating;

  /**
   * tvLike, tvMyList, tvPlay, tvShare and tvTrailer are plain TextView, not one of the Typefaced
   * subclasses the other text fields use.
   */
  @NonNull
  public final TextView tvLike;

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
  public final LinearLayout tvStarringLa;

  @NonNull
  public final TypefacedTextViewSemiBold tvStarringShow;

  @NonNull
  public final TypefacedTextViewBold tvSynop;

  @NonNull
  public final TypefacedTextViewBold tvTags;

  @NonNull
  public final TypefacedTextViewSemiBold tvTitleToolbarShow;

  @NonNull
  public final TextView tvTrailer;

  /**
   * A bare View; only View members such as setVisibility and setBackgroundColor apply, as with the
   * three vwGradient fields.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View vwGradient;

  @NonNull
  public final View vwGradientBottom;

  @NonNull
  public final View vwGradientToolbar;

  @NonNull
  public final TypefacedTextViewRegular yourRatings;

  /**
   * ViewDataBinding is first set up with the component, the root and _localFieldCount, the number
   * of observable fields it tracks. Each view is then stored unchanged in the field of the same
   * name. Views are passed by position, so two parameters of the same type in swapped order still
   * compile and bind the wrong views.
   */
  protected FragmentShowdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityMainInference,
      RelativeLayout awards,
      ConstraintLayout clData,
      TypefacedTextViewSemiBold customSpinner,
      TypefacedTextViewSemiBold directTitleTxt,
      FrameLayout flSeasonList,
      FrameLayout flShowMetaData,
      FrameLayout flSubscriptionListingTag,
      FrameLayout flTagClick,
      FrameLayout flTagTheme,
      Guideline guidelineText,
      Guideline guidelineToolbar,
      Guideline guidelinemid,
      ImageView ivArrowDropdown,
      TypefacedTextViewBold ivAwards,
      ImageView ivBackShow,
      ImageView ivErrorimg,
      ImageView ivLike,
      ImageView ivMyList,
      ImageView ivShare,
      ImageView ivShow,
      LinearLayout llBottomlayout,
      LinearLayout llCast,
      RelativeLayout llCategory,
      LinearLayout llDirector,
      LinearLayout llError,
      LinearLayout llIcons,
      LinearLayout llLike,
      LinearLayout llMyList,
      LinearLayout llMylistAndShare,
      RelativeLayout llPlay,
      LinearLayout llProducer,
      LinearLayout llRatingbar,
      LinearLayout llRatings,
      LinearLayout llShare,
      LinearLayout llToolbarShow,
      LinearLayout llYear,
      CardView playCardTrailer,
      CardView playCardWatch,
      RatingBar ratingBar,
      RelativeLayout rlCastCrew,
      RelativeLayout rlDetailsParent,
      LinearLayout rlLogoShow,
      RelativeLayout rlSeasonList,
      RelativeLayout rlShow,
      RecyclerView rvAwards,
      RecyclerView rvCastCrew,
      RecyclerView rvCrew,
      RecyclerView rvSeason,
      RecyclerView rvSeasonList,
      RecyclerView rvShowList,
      TagGroup subscriptionListingTag,
      NestedScrollView svScroll,
      NestedScrollView svSeason,
      TagGroup tagClick,
      TagGroup tagTheme,
      TypefacedTextViewSemiBold tvCast,
      TypefacedTextViewBold tvCastCrew,
      TypefacedTextViewLight tvCastLabel,
      TypefacedTextViewRegular tvCategory,
      TypefacedTextViewBold tvCrew,
      TypefacedTextViewSemiBold tvDescription,
      TypefacedTextViewSemiBold tvDirector,
      LinearLayout tvDirectorLa,
      TypefacedTextViewLight tvDirectorLabel,
      TypefacedTextViewSemiBold tvDirectorShow,
      TypefacedTextViewRegular tvErrormsg,
      TypefacedTextViewRegular tvImdb,
      TypefacedTextViewBold tvImdbRating,
      TextView tvLike,
      TextView tvMyList,
      TypefacedTextViewRegular tvNoRatings,
      TypefacedTextViewBold tvOurTake,
      TypefacedTextViewRegular tvOurTakedescription,
      TextView tvPlay,
      TypefacedTextViewSemiBold tvProducer,
      TypefacedTextViewLight tvProducerLabel,
      TypefacedTextViewRegular tvRating,
      TypefacedTextViewSemiBold tvResolution,
      TypefacedTextViewBold tvSeasons,
      TextView tvShare,
      TypefacedTextViewBold tvShow,
      TypefacedTextViewBold tvSimilar,
      LinearLayout tvStarringLa,
      TypefacedTextViewSemiBold tvStarringShow,
      TypefacedTextViewBold tvSynop,
      TypefacedTextViewBold tvTags,
      TypefacedTextViewSemiBold tvTitleToolbarShow,
      TextView tvTrailer,
      View view,
      View vwGradient,
      View vwGradientBottom,
      View vwGradientToolbar,
      TypefacedTextViewRegular yourRatings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainInference = activityMainInference;
    this.awards = awards;
    this.clData = clData;
    this.customSpinner = customSpinner;
    this.directTitleTxt = directTitleTxt;
    this.flSeasonList = flSeasonList;
    this.flShowMetaData = flShowMetaData;
    this.flSubscriptionListingTag = flSubscriptionListingTag;
    this.flTagClick = flTagClick;
    this.flTagTheme = flTagTheme;
    this.guidelineText = guidelineText;
    this.guidelineToolbar = guidelineToolbar;
    this.guidelinemid = guidelinemid;
    this.ivArrowDropdown = ivArrowDropdown;
    this.ivAwards = ivAwards;
    this.ivBackShow = ivBackShow;
    this.ivErrorimg = ivErrorimg;
    this.ivLike = ivLike;
    this.ivMyList = ivMyList;
    this.ivShare = ivShare;
    this.ivShow = ivShow;
    this.llBottomlayout = llBottomlayout;
    this.llCast = llCast;
    this.llCategory = llCategory;
    this.llDirector = llDirector;
    this.llError = llError;
    this.llIcons = llIcons;
    this.llLike = llLike;
    this.llMyList = llMyList;
    this.llMylistAndShare = llMylistAndShare;
    this.llPlay = llPlay;
    this.llProducer = llProducer;
    this.llRatingbar = llRatingbar;
    this.llRatings = llRatings;
    this.llShare = llShare;
    this.llToolbarShow = llToolbarShow;
    this.llYear = llYear;
    this.playCardTrailer = playCardTrailer;
    this.playCardWatch = playCardWatch;
    this.ratingBar = ratingBar;
    this.rlCastCrew = rlCastCrew;
    this.rlDetailsParent = rlDetailsParent;
    this.rlLogoShow = rlLogoShow;
    this.rlSeasonList = rlSeasonList;
    this.rlShow = rlShow;
    this.rvAwards = rvAwards;
    this.rvCastCrew = rvCastCrew;
    this.rvCrew = rvCrew;
    this.rvSeason = rvSeason;
    this.rvSeasonList = rvSeasonList;
    this.rvShowList = rvShowList;
    this.subscriptionListingTag = subscriptionListingTag;
    this.svScroll = svScroll;
    this.svSeason = svSeason;
    this.tagClick = tagClick;
    this.tagTheme = tagTheme;
    this.tvCast = tvCast;
    this.tvCastCrew = tvCastCrew;
    this.tvCastLabel = tvCastLabel;
    this.tvCategory = tvCategory;
    this.tvCrew = tvCrew;
    this.tvDescription = tvDescription;
    this.tvDirector = tvDirector;
    this.tvDirectorLa = tvDirectorLa;
    this.tvDirectorLabel = tvDirectorLabel;
    this.tvDirectorShow = tvDirectorShow;
    this.tvErrormsg = tvErrormsg;
    this.tvImdb = tvImdb;
    this.tvImdbRating = tvImdbRating;
    this.tvLike = tvLike;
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
    this.tvStarringLa = tvStarringLa;
    this.tvStarringShow = tvStarringShow;
    this.tvSynop = tvSynop;
    this.tvTags = tvTags;
    this.tvTitleToolbarShow = tvTitleToolbarShow;
    this.tvTrailer = tvTrailer;
    this.view = view;
    this.vwGradient = vwGradient;
    this.vwGradientBottom = vwGradientBottom;
    this.vwGradientToolbar = vwGradientToolbar;
    this.yourRatings = yourRatings;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * built from the root element's layout_ attributes, and the returned root view has no parent
   * yet.
   */
  @NonNull
  public static FragmentShowdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches inflateInternal here or in the two-argument form; it inflates
   * fragment_showdetails and returns the binding the mapper builds for that layout id, typed as
   * this class.
   */
  @NonNull
  @Deprecated
  public static FragmentShowdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowdetailsBinding>inflateInternal(inflater, R.layout.fragment_showdetails, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_width and layout_height are not applied;
   * whatever container later takes the view supplies its own params.
   */
  @NonNull
  public static FragmentShowdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShowdetailsBinding>inflateInternal(inflater, R.layout.fragment_showdetails, null, false, component);
  }

  /**
   * Creates no views: it maps the views already in the tree under view, which must come from
   * fragment_showdetails.
   */
  public static FragmentShowdetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding returns the general type, so this cast assumes the mapper
    // built a binding for this layout.
    return (FragmentShowdetailsBinding)bind(component, view, R.layout.fragment_showdetails);
  }
}
