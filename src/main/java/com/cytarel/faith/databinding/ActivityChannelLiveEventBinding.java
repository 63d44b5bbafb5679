/*
 * Declares the typed view fields for the activity_channel_live_event layout as an abstract data
 * binding class, and ActivityChannelLiveEventBindingImpl supplies the constructor arguments. The
 * static inflate and bind overloads go through the data binding library and pass this layout's
 * resource id, so the library can create the binding for a new or existing view tree. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(), and the overloads that take a
 * component are marked deprecated. Every field is final, so once a binding is constructed its
 * references never change.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Construction happens through the Impl, which maps the inflated views into an array and passes
 * each one to the protected constructor below.
 */
public abstract class ActivityChannelLiveEventBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomCommentSection;

  /**
   * This field is typed only as View, so only plain View methods are available through it.
   */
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
   * Holds a nested binding, not a view. The Impl builds it from its mapped entry at index 5 and
   * passes null when that entry is null.
   */
  @NonNull
  public final CustomTabCommentsSwitchBinding commentsSwitchTab;

  /**
   * In the Impl this is the layout's root view, taken from index 0 of the mapped array.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fvUploadSelected;

  @NonNull
  public final LinearProgressIndicator imageLoadingProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivUploadSelected;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTitleAndCloseLayout;

  @NonNull
  public final RelativeLayout pipLayout;

  @NonNull
  public final Button postButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CircleImageView profileImageUser;

  @NonNull
  public final RelativeLayout rlComments;

  @NonNull
  public final RelativeLayout rlExoplayerParent;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlVideoDesc;

  @NonNull
  public final LinearLayout rootComment;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final ImageView selectedImageRemovalButton;

  @NonNull
  public final TypefacedTextViewBold tvComments;

  @NonNull
  public final TypefacedTextViewBold tvName;

  @NonNull
  public final TypefacedTextViewBold tvReply;

  @NonNull
  public final TypefacedTextViewLight tvReplycount;

  @NonNull
  public final TypefacedTextViewRegular tvVideoDesc;

  @NonNull
  public final Button uploadCamera;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable local fields, and
   * the Impl passes 0. The remaining parameters arrive in alphabetical field order. Callers must
   * keep that order, because many parameters share a type and a swapped pair would still compile.
   */
  protected ActivityChannelLiveEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomCommentSection, View bottomCommentSectionSeperatorLine, ImageView btClose,
      LinearLayout commentEdit, EditText commentEditText, ImageView commentImage,
      TypefacedTextViewRegular commentText, TypefacedTextViewLight commentTime,
      CustomTabCommentsSwitchBinding commentsSwitchTab, RelativeLayout container,
      FrameLayout fvUploadSelected, LinearProgressIndicator imageLoadingProgressBar,
      ImageView imageView, ImageView ivGif, ImageView ivUploadSelected, LinearLayout llSwitch,
      LinearLayout llTitleAndCloseLayout, RelativeLayout pipLayout, Button postButton,
      CircleImageView profileImage, CircleImageView profileImageUser, RelativeLayout rlComments,
      RelativeLayout rlExoplayerParent, RelativeLayout rlReply, RelativeLayout rlToolbar,
      RelativeLayout rlVideoDesc, LinearLayout rootComment, RecyclerView rvComments,
      RecyclerView rvReply, ImageView selectedImageRemovalButton, TypefacedTextViewBold tvComments,
      TypefacedTextViewBold tvName, TypefacedTextViewBold tvReply,
      TypefacedTextViewLight tvReplycount, TypefacedTextViewRegular tvVideoDesc, Button uploadCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCommentSection = bottomCommentSection;
    this.bottomCommentSectionSeperatorLine = bottomCommentSectionSeperatorLine;
    this.btClose = btClose;
    this.commentEdit = commentEdit;
    this.commentEditText = commentEditText;
    this.commentImage = commentImage;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentsSwitchTab = commentsSwitchTab;
    this.container = container;
    this.fvUploadSelected = fvUploadSelected;
    this.imageLoadingProgressBar = imageLoadingProgressBar;
    this.imageView = imageView;
    this.ivGif = ivGif;
    this.ivUploadSelected = ivUploadSelected;
    this.llSwitch = llSwitch;
    this.llTitleAndCloseLayout = llTitleAndCloseLayout;
    this.pipLayout = pipLayout;
    this.postButton = postButton;
    this.profileImage = profileImage;
    this.profileImageUser = profileImageUser;
    this.rlComments = rlComments;
    this.rlExoplayerParent = rlExoplayerParent;
    this.rlReply = rlReply;
    this.rlToolbar = rlToolbar;
    this.rlVideoDesc = rlVideoDesc;
    this.rootComment = rootComment;
    this.rvComments = rvComments;
    this.rvReply = rvReply;
    this.selectedImageRemovalButton = selectedImageRemovalButton;
    this.tvComments = tvComments;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplycount = tvReplycount;
    this.tvVideoDesc = tvVideoDesc;
    this.uploadCamera = uploadCamera;
  }

  /**
   * Inflates with the default component. When attachToRoot is true, the new tree is added to root,
   * and the returned binding's fields point into that tree.
   */
  @NonNull
  public static ActivityChannelLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and binds the result through the given component,
    // which may be null.
    return ViewDataBinding.<ActivityChannelLiveEventBinding>inflateInternal(inflater, R.layout.activity_channel_live_event, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityChannelLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the parent-less overload above but takes an explicit component.
    return ViewDataBinding.<ActivityChannelLiveEventBinding>inflateInternal(inflater, R.layout.activity_channel_live_event, null, false, component);
  }

  /**
   * Binds a tree of this layout that is already inflated, using the default component.
   */
  public static ActivityChannelLiveEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelLiveEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library call returns ViewDataBinding, so the result is cast to this type. The layout id
    // tells the library which binding class to create for the view.
    return (ActivityChannelLiveEventBinding)bind(component, view, R.layout.activity_channel_live_event);
  }
}
