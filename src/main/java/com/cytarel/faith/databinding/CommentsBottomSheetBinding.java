/*
 * Binds the comments_bottom_sheet layout to typed fields, one per required child view plus the
 * root. Either inflate method builds the view tree and passes the root to bind. bind looks up
 * every required id beneath that root and builds the binding only if all of them are found;
 * otherwise it throws, naming the first id that is missing. Callers then reach the views through
 * the public final fields, and the sheet's own ConstraintLayout through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A caller can only get an instance through inflate or bind, because the constructor is private.
 * Every field is final and set once, so each is non-null for the life of the binding.
 */
public final class CommentsBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which keeps the ConstraintLayout type required
   * by the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCommentSection;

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

  @NonNull
  public final FrameLayout fvUploadSelected;

  @NonNull
  public final LinearProgressIndicator imageLoadingProgressBar;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivUploadSelected;

  @NonNull
  public final LinearLayout llTitleAndCloseLayout;

  @NonNull
  public final Button postButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rlComments;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final LinearLayout rootComment;

  /**
   * rvComments is found under id rv_comments and rvReply under rv_Reply. The two id names differ
   * in case, so a layout edit must keep that exact spelling or bind throws.
   */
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
  public final Button uploadCamera;

  /**
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type, such
   * as the five ImageView ones, so swapping two arguments would still compile but would wire a
   * field to the wrong view.
   */
  private CommentsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCommentSection, @NonNull ImageView btClose,
      @NonNull LinearLayout commentEdit, @NonNull EditText commentEditText,
      @NonNull ImageView commentImage, @NonNull TypefacedTextViewRegular commentText,
      @NonNull TypefacedTextViewLight commentTime, @NonNull FrameLayout fvUploadSelected,
      @NonNull LinearProgressIndicator imageLoadingProgressBar, @NonNull ImageView ivGif,
      @NonNull ImageView ivUploadSelected, @NonNull LinearLayout llTitleAndCloseLayout,
      @NonNull Button postButton, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout rlComments, @NonNull RelativeLayout rlReply,
      @NonNull LinearLayout rootComment, @NonNull RecyclerView rvComments,
      @NonNull RecyclerView rvReply, @NonNull ImageView selectedImageRemovalButton,
      @NonNull TypefacedTextViewBold tvComments, @NonNull TypefacedTextViewBold tvName,
      @NonNull TypefacedTextViewBold tvReply, @NonNull TypefacedTextViewLight tvReplycount,
      @NonNull Button uploadCamera) {
    this.rootView = rootView;
    this.bottomCommentSection = bottomCommentSection;
    this.btClose = btClose;
    this.commentEdit = commentEdit;
    this.commentEditText = commentEditText;
    this.commentImage = commentImage;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.fvUploadSelected = fvUploadSelected;
    this.imageLoadingProgressBar = imageLoadingProgressBar;
    this.ivGif = ivGif;
    this.ivUploadSelected = ivUploadSelected;
    this.llTitleAndCloseLayout = llTitleAndCloseLayout;
    this.postButton = postButton;
    this.profileImage = profileImage;
    this.rlComments = rlComments;
    this.rlReply = rlReply;
    this.rootComment = rootComment;
    this.rvComments = rvComments;
    this.rvReply = rvReply;
    this.selectedImageRemovalButton = selectedImageRemovalButton;
    this.tvComments = tvComments;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplycount = tvReplycount;
    this.uploadCamera = uploadCamera;
  }

  /**
   * Returns the exact root given to bind, typed as ConstraintLayout; this is the view a caller
   * places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, and nothing is attached.
   * The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false and attaching happens afterwards; a non-null parent
   * still lets the inflater build the root's layout params. If attachToParent is true, parent must
   * be non-null, otherwise the addView call throws NullPointerException.
   */
  @NonNull
  public static CommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comments_bottom_sheet, parent, false);
    if (attachToParent) {
      // Attaching here, rather than through the inflater, keeps root pointing at the inflated
      // layout's own root instead of the parent, which bind then casts to ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout that
   * contains every listed id. A root of any other type passes every lookup but then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static CommentsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break leaves id
    // holding the view that was not found. Checks stop at the first missing view, so when several
    // are absent only the earliest in this order is reported.
    missingId: {
      // findChildViewById searches only inside this root's tree. Ids that CommentsItemBinding also
      // looks up, such as commentText or profile_image, therefore never pick up views from another
      // layout.
      id = R.id.bottom_comment_section;
      LinearLayout bottomCommentSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentSection == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.commentEdit;
      LinearLayout commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentText;
      TypefacedTextViewRegular commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentTime;
      TypefacedTextViewLight commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.fv_upload_selected;
      FrameLayout fvUploadSelected = ViewBindings.findChildViewById(rootView, id);
      if (fvUploadSelected == null) {
        break missingId;
      }

      id = R.id.imageLoadingProgressBar;
      LinearProgressIndicator imageLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_upload_selected;
      ImageView ivUploadSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadSelected == null) {
        break missingId;
      }

      id = R.id.ll_title_and_close_layout;
      LinearLayout llTitleAndCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleAndCloseLayout == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rl_comments;
      RelativeLayout rlComments = ViewBindings.findChildViewById(rootView, id);
      if (rlComments == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.root_comment;
      LinearLayout rootComment = ViewBindings.findChildViewById(rootView, id);
      if (rootComment == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_Reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.selected_image_removal_button;
      ImageView selectedImageRemovalButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageRemovalButton == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TypefacedTextViewBold tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefacedTextViewBold tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TypefacedTextViewBold tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_replycount;
      TypefacedTextViewLight tvReplycount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplycount == null) {
        break missingId;
      }

      id = R.id.upload_camera;
      Button uploadCamera = ViewBindings.findChildViewById(rootView, id);
      if (uploadCamera == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; the cast of rootView is the one step
      // not checked beforehand.
      return new CommentsBottomSheetBinding((ConstraintLayout) rootView, bottomCommentSection,
          btClose, commentEdit, commentEditText, commentImage, commentText, commentTime,
          fvUploadSelected, imageLoadingProgressBar, ivGif, ivUploadSelected, llTitleAndCloseLayout,
          postButton, profileImage, rlComments, rlReply, rootComment, rvComments, rvReply,
          selectedImageRemovalButton, tvComments, tvName, tvReply, tvReplycount, uploadCamera);
    }
    // Only a break reaches this line. getResourceName gives the package-qualified name, so a
    // missing close icon produces "Missing required view with ID: com.cytarel.faith:id/bt_close".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that wraps inflate or bind to handle a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
