/*
 * Binds the views of one community profile post item so that callers get typed references instead
 * of repeated id lookups. inflate builds the item from R.layout.item_community_profile_posts and
 * hands its root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one that is absent. The contentShareByAdmin and pollSection children are wrapped in
 * their own nested bindings through those classes' bind methods. Once bind returns, every public
 * field refers to a non-null view under the root that getRoot returns.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, so a binding never exists
 * with some of its views unresolved.
 */
public final class ItemCommunityProfilePostsBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to ConstraintLayout, so getRoot gives back
   * exactly the view the lookups searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final MaterialTextView commentCount;

  /**
   * This is not a raw view but the nested binding for the included layout found under
   * R.id.contentShareByAdmin. Its own fields give access to that sub-layout's children.
   */
  @NonNull
  public final ItemPostContentBinding contentShareByAdmin;

  @NonNull
  public final MaterialTextView createdTime;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout gifBrandingLayout;

  @NonNull
  public final LinearLayout gifContainer;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ImageView likeArrow;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likes;

  @NonNull
  public final MaterialTextView likesCount;

  @NonNull
  public final ImageView more;

  /**
   * This is a nested binding built from the view under R.id.pollSection, so the poll's inner views
   * are reached through it and not through this class.
   */
  @NonNull
  public final CommunityPollSectionBinding pollSection;

  @NonNull
  public final ConstraintLayout postContent;

  @NonNull
  public final MaterialTextView postDesc;

  @NonNull
  public final CardView postImage;

  @NonNull
  public final ConstraintLayout postedUser;

  @NonNull
  public final MaterialTextView showMore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MaterialTextView userName;

  @NonNull
  public final ViewPager2 viewPagerMedia;

  /**
   * Only stores the references it is given and does no checks. Null-freedom comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  private ItemCommunityProfilePostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView comment, @NonNull MaterialTextView commentCount,
      @NonNull ItemPostContentBinding contentShareByAdmin, @NonNull MaterialTextView createdTime,
      @NonNull View divider1, @NonNull LinearLayout gifBrandingLayout,
      @NonNull LinearLayout gifContainer, @NonNull ImageView gifImage, @NonNull ImageView likeArrow,
      @NonNull ImageView likeIcon, @NonNull ConstraintLayout likes,
      @NonNull MaterialTextView likesCount, @NonNull ImageView more,
      @NonNull CommunityPollSectionBinding pollSection, @NonNull ConstraintLayout postContent,
      @NonNull MaterialTextView postDesc, @NonNull CardView postImage,
      @NonNull ConstraintLayout postedUser, @NonNull MaterialTextView showMore,
      @NonNull TabLayout tabLayout, @NonNull CircleImageView userImage,
      @NonNull MaterialTextView userName, @NonNull ViewPager2 viewPagerMedia) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentCount = commentCount;
    this.contentShareByAdmin = contentShareByAdmin;
    this.createdTime = createdTime;
    this.divider1 = divider1;
    this.gifBrandingLayout = gifBrandingLayout;
    this.gifContainer = gifContainer;
    this.gifImage = gifImage;
    this.likeArrow = likeArrow;
    this.likeIcon = likeIcon;
    this.likes = likes;
    this.likesCount = likesCount;
    this.more = more;
    this.pollSection = pollSection;
    this.postContent = postContent;
    this.postDesc = postDesc;
    this.postImage = postImage;
    this.postedUser = postedUser;
    this.showMore = showMore;
    this.tabLayout = tabLayout;
    this.userImage = userImage;
    this.userName = userName;
    this.viewPagerMedia = viewPagerMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityProfilePostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is inflated standalone and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityProfilePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the root's layout parameters are resolved against it.
    // Passing false makes inflate return the item's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_community_profile_posts, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityProfilePostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every successful lookup falls through to the return inside this block. Any missing view
    // breaks out to the code after it, where id still holds the id that failed.
    missingId: {
      id = R.id.comment;
      // id is assigned before each lookup so that, on failure, the message after the block can
      // name the exact view. For example, if gifImage is missing, id is R.id.gifImage when the
      // block is left.
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentCount;
      MaterialTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.contentShareByAdmin;
      View contentShareByAdmin = ViewBindings.findChildViewById(rootView, id);
      if (contentShareByAdmin == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found. A missing child inside the
      // included layout therefore throws from that class before any later view in this method is
      // checked.
      ItemPostContentBinding binding_contentShareByAdmin = ItemPostContentBinding.bind(contentShareByAdmin);

      id = R.id.createdTime;
      MaterialTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.gifBrandingLayout;
      LinearLayout gifBrandingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifBrandingLayout == null) {
        break missingId;
      }

      id = R.id.gifContainer;
      LinearLayout gifContainer = ViewBindings.findChildViewById(rootView, id);
      if (gifContainer == null) {
        break missingId;
      }

      id = R.id.gifImage;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.likeArrow;
      ImageView likeArrow = ViewBindings.findChildViewById(rootView, id);
      if (likeArrow == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likes;
      ConstraintLayout likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.likesCount;
      MaterialTextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pollSection;
      View pollSection = ViewBindings.findChildViewById(rootView, id);
      if (pollSection == null) {
        break missingId;
      }
      // The poll section is handled the same way as contentShareByAdmin: it is located as a plain
      // View here and then converted into its nested binding.
      CommunityPollSectionBinding binding_pollSection = CommunityPollSectionBinding.bind(pollSection);

      id = R.id.postContent;
      ConstraintLayout postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.postDesc;
      MaterialTextView postDesc = ViewBindings.findChildViewById(rootView, id);
      if (postDesc == null) {
        break missingId;
      }

      id = R.id.postImage;
      CardView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postedUser;
      ConstraintLayout postedUser = ViewBindings.findChildViewById(rootView, id);
      if (postedUser == null) {
        break missingId;
      }

      id = R.id.showMore;
      MaterialTextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.viewPagerMedia;
      ViewPager2 viewPagerMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMedia == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if the bound root is not a ConstraintLayout.
      return new ItemCommunityProfilePostsBinding((ConstraintLayout) rootView, comment, commentCount,
          binding_contentShareByAdmin, createdTime, divider1, gifBrandingLayout, gifContainer,
          gifImage, likeArrow, likeIcon, likes, likesCount, more, binding_pollSection,
          postContent, postDesc, postImage, postedUser, showMore, tabLayout, userImage, userName,
          viewPagerMedia);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing postDesc
    // gives a message ending in ":id/postDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
