/*
 * Binds an item_community_comments layout to typed fields: sixteen child views under a
 * ConstraintLayout root, mixing image views, MaterialTextViews, nested ConstraintLayout groups, a
 * RecyclerView and a CircleImageView. inflate creates the tree and passes it to bind, which checks
 * each ID in turn and throws at the first one that is absent. The constructor runs only after all
 * sixteen views are found, so every public field is non-null once an instance exists.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommunityCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final MaterialTextView commentedText;

  @NonNull
  public final MaterialTextView createdTime;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likeSection;

  @NonNull
  public final MaterialTextView likesCount;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final ImageView more;

  /**
   * bind only finds this list; like any RecyclerView, it shows no rows until a caller sets an
   * adapter and a layout manager on it.
   */
  @NonNull
  public final RecyclerView repliesRecycler;

  @NonNull
  public final MaterialTextView replyButton;

  @NonNull
  public final MaterialTextView replyCount;

  @NonNull
  public final ConstraintLayout replyLikeSection;

  @NonNull
  public final ConstraintLayout userDetails;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Argument order must follow the parameter list exactly: six MaterialTextViews, four ImageViews
   * and four ConstraintLayouts share types, so swapping two of the same type still compiles but
   * wires the wrong view to a field.
   */
  private ItemCommunityCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentImage, @NonNull MaterialTextView commentedText,
      @NonNull MaterialTextView createdTime, @NonNull ImageView gifImage,
      @NonNull ImageView likeIcon, @NonNull ConstraintLayout likeSection,
      @NonNull MaterialTextView likesCount, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView more, @NonNull RecyclerView repliesRecycler,
      @NonNull MaterialTextView replyButton, @NonNull MaterialTextView replyCount,
      @NonNull ConstraintLayout replyLikeSection, @NonNull ConstraintLayout userDetails,
      @NonNull CircleImageView userImage, @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.commentImage = commentImage;
    this.commentedText = commentedText;
    this.createdTime = createdTime;
    this.gifImage = gifImage;
    this.likeIcon = likeIcon;
    this.likeSection = likeSection;
    this.likesCount = likesCount;
    this.mediaContainer = mediaContainer;
    this.more = more;
    this.repliesRecycler = repliesRecycler;
    this.replyButton = replyButton;
    this.replyCount = replyCount;
    this.replyLikeSection = replyLikeSection;
    this.userDetails = userDetails;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the comment root, not parent; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_community_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the order only decides which ID is reported when several
      // are absent.
      id = R.id.commentImage;
      // findChildViewById searches at any depth below the root, so views placed inside groups such
      // as likeSection or mediaContainer still resolve from here.
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentedText;
      MaterialTextView commentedText = ViewBindings.findChildViewById(rootView, id);
      if (commentedText == null) {
        break missingId;
      }

      id = R.id.createdTime;
      MaterialTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.gifImage;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeSection;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException here rather than reaching the missing-view path.
      ConstraintLayout likeSection = ViewBindings.findChildViewById(rootView, id);
      if (likeSection == null) {
        break missingId;
      }

      id = R.id.likesCount;
      MaterialTextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.repliesRecycler;
      // A missing replies list stops the bind like any other view; there is no optional child in
      // this layout.
      RecyclerView repliesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (repliesRecycler == null) {
        break missingId;
      }

      id = R.id.replyButton;
      MaterialTextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.replyCount;
      MaterialTextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.replyLikeSection;
      ConstraintLayout replyLikeSection = ViewBindings.findChildViewById(rootView, id);
      if (replyLikeSection == null) {
        break missingId;
      }

      id = R.id.userDetails;
      ConstraintLayout userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      id = R.id.userImage;
      // CircleImageView comes from the hdodenhof library, so the view under this ID must be that
      // class or a subclass of it.
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root passed to bind must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemCommunityCommentsBinding((ConstraintLayout) rootView, commentImage,
          commentedText, createdTime, gifImage, likeIcon, likeSection, likesCount, mediaContainer,
          more, repliesRecycler, replyButton, replyCount, replyLikeSection, userDetails, userImage,
          userName);
    }
    // For example, if gifImage and userName are both absent, the lookups stop at gifImage, the
    // fourth check, and only that ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
