/*
 * Binds the item_reply layout, whose root is a LinearLayout, to typed fields. Both inflate
 * overloads build the view tree and pass the root to bind. bind looks up each required child by id
 * and returns a binding that keeps the views for later use. A missing child stops the bind with a
 * NullPointerException that names the missing id.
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

public final class ItemReplyBinding implements ViewBinding {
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

  /**
   * Holds the root view itself, cast to LinearLayout, rather than a child found by id, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootElement;

  @NonNull
  public final TypefacedTextViewBold tvName;

  private ItemReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TypefacedTextViewRegular commentText, @NonNull TypefacedTextViewLight commentTime,
      @NonNull ImageView image, @NonNull ImageView likeButton,
      @NonNull TypefacedTextViewLight likesCount, @NonNull CircleImageView profileImage,
      @NonNull LinearLayout rootElement, @NonNull TypefacedTextViewBold tvName) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.image = image;
    this.likeButton = likeButton;
    this.likesCount = likesCount;
    this.profileImage = profileImage;
    this.rootElement = rootElement;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and only added to the parent afterwards, so
    // bind always receives the inflated root and not the parent. The parent still supplies layout
    // parameters when it is given. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing
    // resource id. Only a full success reaches the return inside the block, so the code after it
    // runs only on failure.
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

      // A root that is not a LinearLayout throws ClassCastException here, before the tv_name
      // lookup runs.
      LinearLayout rootElement = (LinearLayout) rootView;

      id = R.id.tv_name;
      TypefacedTextViewBold tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemReplyBinding((LinearLayout) rootView, commentText, commentTime, image,
          likeButton, likesCount, profileImage, rootElement, tvName);
    }
    // getResourceName gives the full name, such as com.cytarel.faith:id/tv_name, so the message
    // shows which id in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
