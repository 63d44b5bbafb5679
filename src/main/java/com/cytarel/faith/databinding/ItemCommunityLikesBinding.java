/*
 * Binds an item_community_likes layout: a ConstraintLayout root holding a follow button, a
 * progress bar, a circular profile image, the FrameLayout that contains them, and a name text.
 * inflate builds the tree and hands it to bind, which looks up the five children in a fixed order
 * and throws at the first one that is missing. The private constructor is reached only after every
 * lookup succeeds, so all fields of a built instance are non-null.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommunityLikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button followButton;

  /**
   * A ProgressBar found by ID; nothing here shows or hides it, so its visibility is whatever the
   * layout declares until a caller changes it.
   */
  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Found on its own ID even though it contains profileImage; the two lookups are independent, and
   * each must succeed.
   */
  @NonNull
  public final FrameLayout profileImageContainer;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Button and ProgressBar are distinct parameter types here, but the order still has to match the
   * field assignments below.
   */
  private ItemCommunityLikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button followButton, @NonNull ProgressBar imageLoader,
      @NonNull CircleImageView profileImage, @NonNull FrameLayout profileImageContainer,
      @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.imageLoader = imageLoader;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the row itself; adding it to parent afterwards needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityLikesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.followButton;
      // A view of another class under this ID throws ClassCastException on assignment instead of
      // being reported as missing.
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.imageLoader;
      ProgressBar imageLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }

      id = R.id.profileImage;
      // The view under this ID must be the library's CircleImageView or a subclass, or the
      // assignment cast fails.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageContainer;
      FrameLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; all five children have been checked for null by
      // this point.
      return new ItemCommunityLikesBinding((ConstraintLayout) rootView, followButton, imageLoader,
          profileImage, profileImageContainer, userName);
    }
    // For example, if profileImage is the first child not found, the message ends in
    // id/profileImage, and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
