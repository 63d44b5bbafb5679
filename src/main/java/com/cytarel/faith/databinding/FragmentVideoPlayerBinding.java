/*
 * Exposes every view of the fragment_video_player layout as a public final field and provides the
 * static factories that inflate that layout or attach to an already inflated one. Each factory
 * without a component fetches DataBindingUtil.getDefaultComponent() and passes it to the overload
 * that takes the component as an Object. That overload hands the layout id to ViewDataBinding's
 * inflateInternal or bind, which returns the concrete subclass. That subclass fills the fields
 * through the protected constructor, and nothing here reassigns them, so callers read the views
 * directly once a factory returns.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.recyclerview.GridRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

/**
 * Abstract, so instances come only from a concrete subclass. The subclass is reached through the
 * static factories below and must pass every view to the constructor in its declared order.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomCommentSection;

  @NonNull
  public final View bottomCommentSectionSeperatorLine;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final LinearLayout commentEdit;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TypefacedTextViewRegular commentText;

  @NonNull
  public final TypefacedTextViewLight commentTime;

  /**
   * Unlike its neighbours, this holds a nested binding object rather than a View. Callers reach
   * the included layout's views through it.
   */
  @NonNull
  public final CustomTabCommentsSwitchBinding commentsSwitchTab;

  /**
   * The media3 PlayerView widget. It is held here only as a reference: attaching a player to it is
   * left to the code that uses this binding.
   */
  @NonNull
  public final PlayerView exoPlayerViewVideo;

  @NonNull
  public final FrameLayout flTagClick;

  @NonNull
  public final FrameLayout fvUploadSelected;

  @NonNull
  public final LinearProgressIndicator imageLoadingProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrowDropdown;

  @NonNull
  public final CircleImageView ivChannelImage;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final CheckBox ivHeart;

  @NonNull
  public final ImageView ivUpNextVideoImage;

  @NonNull
  public final ImageView ivUploadSelected;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final LinearLayout llDropArrow;

  @NonNull
  public final LinearLayout llFilesPdf;

  @NonNull
  public final LinearLayout llPopularVideos;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTitleAndCloseLayout;

  @NonNull
  public final LinearLayout llVideoActions;

  /**
   * A MediaRouteButton from androidx.mediarouter. Like the other fields, it is only stored here
   * and gets no configuration in this class.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RelativeLayout pipLayout;

  @NonNull
  public final Button postButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CircleImageView profileImageUser;

  @NonNull
  public final ConstraintLayout rlCastCrew;

  @NonNull
  public final RelativeLayout rlChannelTitle;

  @NonNull
  public final RelativeLayout rlComments;

  @NonNull
  public final RelativeLayout rlExoplayerParent;

  @NonNull
  public final RelativeLayout rlFileList;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final LinearLayout rlToolbarMain;

  @NonNull
  public final RelativeLayout rlUpNextVideoPlay;

  @NonNull
  public final RelativeLayout rlVideoDesc;

  @NonNull
  public final RelativeLayout rlVideoDetails;

  @NonNull
  public final RelativeLayout rlVideoGrid;

  @NonNull
  public final RelativeLayout rlVideoMetadata;

  @NonNull
  public final LinearLayout rootComment;

  @NonNull
  public final RecyclerView rvCastCrew;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvFilesPdf;

  /**
   * Typed as GridRecyclerView rather than RecyclerView, so the view found in the layout must be
   * that subclass. Otherwise the subclass's cast when it builds the binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final GridRecyclerView rvMoreVideos;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView selectedImageRemovalButton;

  @NonNull
  public final TagGroup tagClick;

  @NonNull
  public final TypefacedTextViewBold tvCastCrew;

  @NonNull
  public final TypefacedTextViewSemiBold tvChannelTitle;

  @NonNull
  public final TypefacedTextViewBold tvComments;

  @NonNull
  public final TypefacedTextViewRegular tvCount;

  @NonNull
  public final TypefacedTextViewBold tvCrew;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsg;

  @NonNull
  public final TypefacedTextViewRegular tvErrormsgFile;

  @NonNull
  public final TypefacedTextViewRegular tvFiles;

  @NonNull
  public final TypefacedTextViewRegular tvMoreVideos;

  @NonNull
  public final TypefacedTextViewBold tvName;

  @NonNull
  public final TypefacedTextViewBold tvReply;

  @NonNull
  public final TypefacedTextViewLight tvReplycount;

  @NonNull
  public final TypefacedTextViewRegular tvSubCount;

  @NonNull
  public final TypefacedTextViewBold tvTags;

  @NonNull
  public final TextView tvUpNext;

  @NonNull
  public final TextView tvUpNextVideoTitle;

  @NonNull
  public final TypefacedTextViewRegular tvVideoDesc;

  @NonNull
  public final TypefacedTextViewRegular tvVideoDetails;

  @NonNull
  public final TypefacedTextViewSemiBold tvVideoName;

  @NonNull
  public final TypefacedTextViewSemiBold tvVideoTitle;

  @NonNull
  public final Button uploadCamera;

  @NonNull
  public final View vwTop;

  /**
   * _bindingComponent and _root go straight to ViewDataBinding. _localFieldCount sizes the base
   * class's tracking of observable fields. The view parameters follow the field order exactly.
   * Many share a type (for example ImageView), so two swapped arguments still compile but leave
   * each field pointing at the other's view.
   */
  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomCommentSection, View bottomCommentSectionSeperatorLine, ImageView btClose,
      LinearLayout commentEdit, EditText commentEditText, ImageView commentImage,
      TypefacedTextViewRegular commentText, TypefacedTextViewLight commentTime,
      CustomTabCommentsSwitchBinding commentsSwitchTab, PlayerView exoPlayerViewVideo,
      FrameLayout flTagClick, FrameLayout fvUploadSelected,
      LinearProgressIndicator imageLoadingProgressBar, ImageView imageView,
      ImageView ivArrowDropdown, CircleImageView ivChannelImage, ImageView ivDropdown,
      ImageView ivGif, CheckBox ivHeart, ImageView ivUpNextVideoImage, ImageView ivUploadSelected,
      ImageView ivWaterMark, LinearLayout llDropArrow, LinearLayout llFilesPdf,
      LinearLayout llPopularVideos, LinearLayout llSwitch, LinearLayout llTitleAndCloseLayout,
      LinearLayout llVideoActions, MediaRouteButton mediaRouteButton, RelativeLayout pipLayout,
      Button postButton, CircleImageView profileImage, CircleImageView profileImageUser,
      ConstraintLayout rlCastCrew, RelativeLayout rlChannelTitle, RelativeLayout rlComments,
      RelativeLayout rlExoplayerParent, RelativeLayout rlFileList, RelativeLayout rlReply,
      LinearLayout rlToolbarMain, RelativeLayout rlUpNextVideoPlay, RelativeLayout rlVideoDesc,
      RelativeLayout rlVideoDetails, RelativeLayout rlVideoGrid, RelativeLayout rlVideoMetadata,
      LinearLayout rootComment, RecyclerView rvCastCrew, RecyclerView rvComments,
      RecyclerView rvCrew, RecyclerView rvFilesPdf, GridRecyclerView rvMoreVideos,
      RecyclerView rvReply, NestedScrollView scrollView, ImageView selectedImageRemovalButton,
      TagGroup tagClick, TypefacedTextViewBold tvCastCrew,
      TypefacedTextViewSemiBold tvChannelTitle, TypefacedTextViewBold tvComments,
      TypefacedTextViewRegular tvCount, TypefacedTextViewBold tvCrew,
      TypefacedTextViewRegular tvErrormsg, TypefacedTextViewRegular tvErrormsgFile,
      TypefacedTextViewRegular tvFiles, TypefacedTextViewRegular tvMoreVideos,
      TypefacedTextViewBold tvName, TypefacedTextViewBold tvReply,
      TypefacedTextViewLight tvReplycount, TypefacedTextViewRegular tvSubCount,
      TypefacedTextViewBold tvTags, TextView tvUpNext, TextView tvUpNextVideoTitle,
      TypefacedTextViewRegular tvVideoDesc, TypefacedTextViewRegular tvVideoDetails,
      TypefacedTextViewSemiBold tvVideoName, TypefacedTextViewSemiBold tvVideoTitle,
      Button uploadCamera, View vwTop) {
    // Java requires the super call first. It lets the base class record the component and root
    // before any field is read.
    super(_bindingComponent, _root, _localFieldCount);
    // Only reference copies follow. No view is looked up or checked here, so whichever view a
    // caller passes in a position is the one the field exposes from then on.
    this.bottomCommentSection = bottomCommentSection;
    this.bottomCommentSectionSeperatorLine = bottomCommentSectionSeperatorLine;
    this.btClose = btClose;
    this.commentEdit = commentEdit;
    this.commentEditText = commentEditText;
    this.commentImage = commentImage;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentsSwitchTab = commentsSwitchTab;
    this.exoPlayerViewVideo = exoPlayerViewVideo;
    this.flTagClick = flTagClick;
    this.fvUploadSelected = fvUploadSelected;
    this.imageLoadingProgressBar = imageLoadingProgressBar;
    this.imageView = imageView;
    this.ivArrowDropdown = ivArrowDropdown;
    this.ivChannelImage = ivChannelImage;
    this.ivDropdown = ivDropdown;
    this.ivGif = ivGif;
    this.ivHeart = ivHeart;
    this.ivUpNextVideoImage = ivUpNextVideoImage;
    this.ivUploadSelected = ivUploadSelected;
    this.ivWaterMark = ivWaterMark;
    this.llDropArrow = llDropArrow;
    this.llFilesPdf = llFilesPdf;
    this.llPopularVideos = llPopularVideos;
    this.llSwitch = llSwitch;
    this.llTitleAndCloseLayout = llTitleAndCloseLayout;
    this.llVideoActions = llVideoActions;
    this.mediaRouteButton = mediaRouteButton;
    this.pipLayout = pipLayout;
    this.postButton = postButton;
    this.profileImage = profileImage;
    this.profileImageUser = profileImageUser;
    this.rlCastCrew = rlCastCrew;
    this.rlChannelTitle = rlChannelTitle;
    this.rlComments = rlComments;
    this.rlExoplayerParent = rlExoplayerParent;
    this.rlFileList = rlFileList;
    this.rlReply = rlReply;
    this.rlToolbarMain = rlToolbarMain;
    this.rlUpNextVideoPlay = rlUpNextVideoPlay;
    this.rlVideoDesc = rlVideoDesc;
    this.rlVideoDetails = rlVideoDetails;
    this.rlVideoGrid = rlVideoGrid;
    this.rlVideoMetadata = rlVideoMetadata;
    this.rootComment = rootComment;
    this.rvCastCrew = rvCastCrew;
    this.rvComments = rvComments;
    this.rvCrew = rvCrew;
    this.rvFilesPdf = rvFilesPdf;
    this.rvMoreVideos = rvMoreVideos;
    this.rvReply = rvReply;
    this.scrollView = scrollView;
    this.selectedImageRemovalButton = selectedImageRemovalButton;
    this.tagClick = tagClick;
    this.tvCastCrew = tvCastCrew;
    this.tvChannelTitle = tvChannelTitle;
    this.tvComments = tvComments;
    this.tvCount = tvCount;
    this.tvCrew = tvCrew;
    this.tvErrormsg = tvErrormsg;
    this.tvErrormsgFile = tvErrormsgFile;
    this.tvFiles = tvFiles;
    this.tvMoreVideos = tvMoreVideos;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplycount = tvReplycount;
    this.tvSubCount = tvSubCount;
    this.tvTags = tvTags;
    this.tvUpNext = tvUpNext;
    this.tvUpNextVideoTitle = tvUpNextVideoTitle;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoDetails = tvVideoDetails;
    this.tvVideoName = tvVideoName;
    this.tvVideoTitle = tvVideoTitle;
    this.uploadCamera = uploadCamera;
    this.vwTop = vwTop;
  }

  /**
   * Root and attachToRoot keep their LayoutInflater meaning. Root supplies the parent used to
   * resolve the layout's root layout_ attributes, and attachToRoot adds the inflated tree to that
   * parent. The binding is returned in both cases.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves the component choice to DataBindingUtil's global default. Code that never sets a
    // default component therefore gets whatever DataBindingUtil holds at that moment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal, which inflates the layout and builds the
    // binding in one step, return this abstract type without a cast at the call site.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  /**
   * The single-argument form inflates with no parent. This suits callers that add the root view
   * themselves, for example a fragment returning it from its view-creating callback.
   */
  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the Object-typed overload below rather than straight to inflateInternal. The
    // default component therefore goes through the same single call site as an explicit one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater cannot resolve the layout_
    // attributes on the layout's root. The parent that later receives the root decides its layout
    // params.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }

  /**
   * Used when the view tree already exists. The view passed in must be the root of an inflated
   * fragment_video_player layout, not a child of it.
   */
  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    // Same default-component routing as the inflate overloads, so bind and inflate differ only in
    // whether the view tree already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base class's bind, keyed by R.layout.fragment_video_player, returns an
    // instance of this class. If the layout id or view did not match, it would fail here rather
    // than later.
    return (FragmentVideoPlayerBinding)bind(component, view, R.layout.fragment_video_player);
  }
}
