/*
 * Gives typed access to the views of one community reply item from
 * R.layout.item_community_replies. inflate creates the item and passes its root to bind. bind
 * resolves fifteen required children in declaration order and throws on the first one missing,
 * naming it. After a successful bind, all public fields are non-null and share the root that
 * getRoot returns.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * There are no nested bindings here; every field is a direct child view found by id under the
 * root.
 */
public final class ItemCommunityRepliesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final MaterialTextView repliedText;

  @NonNull
  public final MaterialTextView replyButton;

  @NonNull
  public final MaterialTextView replyCount;

  @NonNull
  public final ImageView replyImage;

  @NonNull
  public final ConstraintLayout replyLikeSection;

  @NonNull
  public final ConstraintLayout userDetails;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Private, so the only path to an instance is bind, which supplies references it has already
   * checked for null.
   */
  private ItemCommunityRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView createdTime, @NonNull ImageView gifImage,
      @NonNull ImageView likeIcon, @NonNull ConstraintLayout likeSection,
      @NonNull MaterialTextView likesCount, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView more, @NonNull MaterialTextView repliedText,
      @NonNull MaterialTextView replyButton, @NonNull MaterialTextView replyCount,
      @NonNull ImageView replyImage, @NonNull ConstraintLayout replyLikeSection,
      @NonNull ConstraintLayout userDetails, @NonNull CircleImageView userImage,
      @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.createdTime = createdTime;
    this.gifImage = gifImage;
    this.likeIcon = likeIcon;
    this.likeSection = likeSection;
    this.likesCount = likesCount;
    this.mediaContainer = mediaContainer;
    this.more = more;
    this.repliedText = repliedText;
    this.replyButton = replyButton;
    this.replyCount = replyCount;
    this.replyImage = replyImage;
    this.replyLikeSection = replyLikeSection;
    this.userDetails = userDetails;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemCommunityRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates with no parent and no attachment. The caller is then responsible for
    // adding getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root even when parent is given.
    // The parent only supplies layout parameters here, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_community_replies, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityRepliesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path. The whole block is
    // passed through only when every view exists.
    missingId: {
      id = R.id.createdTime;
      // Setting id first means the error path knows which lookup failed. For example, a missing
      // replyButton leaves id equal to R.id.replyButton.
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

      id = R.id.repliedText;
      MaterialTextView repliedText = ViewBindings.findChildViewById(rootView, id);
      if (repliedText == null) {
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

      id = R.id.replyImage;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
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
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemCommunityRepliesBinding((ConstraintLayout) rootView, createdTime, gifImage,
          likeIcon, likeSection, likesCount, mediaContainer, more, repliedText, replyButton,
          replyCount, replyImage, replyLikeSection, userDetails, userImage, userName);
    }
    // Converts the failing id into its resource name, such as "<package>:id/userName", so the
    // exception names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
