/*
 * Binds one item_post_feed row and exposes its text views, images, a CircleImageView, a CardView,
 * a TabLayout, a ViewPager2 and two nested blocks. The nested blocks are held as bindings of their
 * own. bind looks up twenty-four ids under the root in field order. For the two included blocks it
 * finds the container view and hands it to that block's own bind, so the outer object holds the
 * inner bindings rather than raw views. Any missing view stops the walk with a
 * NullPointerException. inflate only creates the tree and, if asked, adds it to the parent before
 * binding.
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

public final class ItemPostFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final MaterialTextView commentCount;

  /**
   * Held as the nested binding, not the view: its root is reachable through getRoot(). Its four
   * children were already checked by ItemPostContentBinding.bind when this object was built.
   */
  @NonNull
  public final ItemPostContentBinding contentShareByAdmin;

  @NonNull
  public final MaterialTextView createdTime;

  /**
   * Typed as plain View, so any widget class carrying this id is accepted. The other typed fields
   * cast the found view instead and throw ClassCastException on a type mismatch.
   */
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
  public final ConstraintLayout likesCommentsLayout;

  @NonNull
  public final MaterialTextView likesCount;

  @NonNull
  public final ImageView more;

  /**
   * Like contentShareByAdmin, this is a binding object, built by CommunityPollSectionBinding.bind
   * from the view found under R.id.pollSection.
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
   * Private and reached only from bind, which supplies every argument after its null check,
   * including the two nested bindings.
   */
  private ItemPostFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView comment,
      @NonNull MaterialTextView commentCount, @NonNull ItemPostContentBinding contentShareByAdmin,
      @NonNull MaterialTextView createdTime, @NonNull View divider1,
      @NonNull LinearLayout gifBrandingLayout, @NonNull LinearLayout gifContainer,
      @NonNull ImageView gifImage, @NonNull ImageView likeArrow, @NonNull ImageView likeIcon,
      @NonNull ConstraintLayout likes, @NonNull ConstraintLayout likesCommentsLayout,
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
    this.likesCommentsLayout = likesCommentsLayout;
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
  public static ItemPostFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from that
    // parent, while adding it stays under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.item_post_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, including the two include containers, so the error path
    // always reports the view whose search failed. With commentCount missing, the message names
    // commentCount and nothing after it is looked up.
    missingId: {
      id = R.id.comment;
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
      // This finds the included block's container by id. It is read as a plain View because the
      // nested bind decides what type it must be.
      View contentShareByAdmin = ViewBindings.findChildViewById(rootView, id);
      if (contentShareByAdmin == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException naming the inner id,
      // for example titleText. That exception leaves both bind methods directly and skips this
      // method's error path.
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

      id = R.id.likesCommentsLayout;
      ConstraintLayout likesCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesCommentsLayout == null) {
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
      // Same pattern as the content block: the found view is passed on, and any exception from
      // CommunityPollSectionBinding.bind propagates unchanged out of this method.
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

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type (MaterialTextView, ImageView, ConstraintLayout), so a swap would still
      // compile but put views in the wrong fields.
      return new ItemPostFeedBinding((ConstraintLayout) rootView, comment, commentCount,
          binding_contentShareByAdmin, createdTime, divider1, gifBrandingLayout, gifContainer,
          gifImage, likeArrow, likeIcon, likes, likesCommentsLayout, likesCount, more,
          binding_pollSection, postContent, postDesc, postImage, postedUser, showMore, tabLayout,
          userImage, userName, viewPagerMedia);
    }
    // Only reached through a break, so id is the one whose lookup returned null. Errors from the
    // nested binds are thrown from inside and never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
