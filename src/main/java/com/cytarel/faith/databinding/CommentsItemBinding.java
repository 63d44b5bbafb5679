/*
 * Binds the comments_item layout, whose root is a LinearLayout, to typed fields for its nine
 * required child views. inflate builds the tree and passes its root to bind. bind looks up each id
 * beneath the root in field order and either builds the binding or throws, naming the first id
 * that is missing. Some ids, such as commentText, profile_image, tv_name and tv_replycount, are
 * also used by CommentsBottomSheetBinding; each search is confined to its own root, so the two
 * layouts never mix views.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Built only through inflate or bind; all nine view fields are final and non-null once built.
 */
public final class CommentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefacedTextViewRegular commentText;

  @NonNull
  public final TypefacedTextViewLight commentTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final TypefacedTextViewLight likesCount;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TypefacedTextViewLight replyButton;

  @NonNull
  public final TypefacedTextViewBold tvName;

  @NonNull
  public final TypefacedTextViewLight tvReplycount;

  /**
   * Four parameters are TypefacedTextViewLight (commentTime, likesCount, replyButton,
   * tvReplycount), so the argument order matters beyond what type checking catches.
   */
  private CommentsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextViewRegular commentText, @NonNull TypefacedTextViewLight commentTime,
      @NonNull ImageView image, @NonNull ImageView likeButton,
      @NonNull TypefacedTextViewLight likesCount, @NonNull CircleImageView profileImage,
      @NonNull TypefacedTextViewLight replyButton, @NonNull TypefacedTextViewBold tvName,
      @NonNull TypefacedTextViewLight tvReplycount) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.image = image;
    this.likeButton = likeButton;
    this.likesCount = likesCount;
    this.profileImage = profileImage;
    this.replyButton = replyButton;
    this.tvName = tvName;
    this.tvReplycount = tvReplycount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a given parent only supplies layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If both image and likeButton are
    // absent, the message names only image, because its check comes first.
    missingId: {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likesCount;
      TypefacedTextViewLight likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.replyButton;
      TypefacedTextViewLight replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TypefacedTextViewBold tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_replycount;
      TypefacedTextViewLight tvReplycount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplycount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view message.
      return new CommentsItemBinding((LinearLayout) rootView, commentText, commentTime, image,
          likeButton, likesCount, profileImage, replyButton, tvName, tvReplycount);
    }
    // Only a break reaches this line. A missing likeButton, for example, gives "Missing required
    // view with ID: com.cytarel.faith:id/likeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
