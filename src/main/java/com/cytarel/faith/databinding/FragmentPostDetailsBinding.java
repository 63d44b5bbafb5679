/*
 * Gives typed access to the views of the post details layout. Three included sub-layouts are
 * exposed as their own binding objects instead of plain views. Callers build it through inflate,
 * which inflates R.layout.fragment_post_details and passes the tree to bind, or they call bind on
 * an existing tree. bind resolves the child views in a fixed sequence and wraps each included
 * layout by calling that layout's own bind as soon as it is found. It stops at the first ID it
 * cannot resolve. One field, postDetailData, is not looked up but is the root itself, so it and
 * getRoot return the same object.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPostDetailsBinding implements ViewBinding {
  /**
   * Holds the same reference as postDetailData; bind casts the inflated root to ConstraintLayout
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final MaterialTextView commentCounts;

  @NonNull
  public final ConstraintLayout commentFilterLayout;

  @NonNull
  public final RecyclerView commentSectionRecycler;

  /**
   * Binding for an included layout. Its inner views are reached through that object's own fields,
   * not through fields of this class.
   */
  @NonNull
  public final ItemPostContentBinding contentShareByAdmin;

  @NonNull
  public final MaterialTextView createdTime;

  /**
   * Declared as a plain View because bind looks it up without a narrower type, so any view class
   * with this ID is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextInputLayout dropDown;

  @NonNull
  public final AutoCompleteTextView dropDownArrow;

  @NonNull
  public final LinearLayout gifBrandingLayout;

  @NonNull
  public final LinearLayout gifContainer;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ProgressBar initialLoadingProgress;

  @NonNull
  public final ImageView ivBack3;

  @NonNull
  public final ImageView likeArrow;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likes;

  @NonNull
  public final ConstraintLayout likesComments;

  @NonNull
  public final MaterialTextView likesCount;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final ImageView more;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView noCommentsIcon;

  @NonNull
  public final ConstraintLayout noCommentsLayout;

  @NonNull
  public final TextView noCommentsText;

  /**
   * Binding for an included layout, built in bind from the view found under R.id.pollSection.
   */
  @NonNull
  public final CommunityPollSectionBinding pollSection;

  @NonNull
  public final ConstraintLayout popularComments;

  @NonNull
  public final ConstraintLayout postContent;

  @NonNull
  public final MaterialTextView postDesc;

  /**
   * Not a child view: it is the root itself, so it can never be missing and has no ID check.
   */
  @NonNull
  public final ConstraintLayout postDetailData;

  @NonNull
  public final CardView postImage;

  @NonNull
  public final ConstraintLayout postedUser;

  /**
   * Binding for an included layout, built in bind from the view found under R.id.quillWebView.
   */
  @NonNull
  public final CustomEditorCommunityBinding quillWebView;

  @NonNull
  public final MaterialTextView sortedByText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MaterialTextView userName;

  @NonNull
  public final ViewPager2 viewPagerMedia;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private FragmentPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView comment, @NonNull MaterialTextView commentCounts,
      @NonNull ConstraintLayout commentFilterLayout, @NonNull RecyclerView commentSectionRecycler,
      @NonNull ItemPostContentBinding contentShareByAdmin, @NonNull MaterialTextView createdTime,
      @NonNull View divider1, @NonNull TextInputLayout dropDown,
      @NonNull AutoCompleteTextView dropDownArrow, @NonNull LinearLayout gifBrandingLayout,
      @NonNull LinearLayout gifContainer, @NonNull ImageView gifImage,
      @NonNull ProgressBar initialLoadingProgress, @NonNull ImageView ivBack3,
      @NonNull ImageView likeArrow, @NonNull ImageView likeIcon, @NonNull ConstraintLayout likes,
      @NonNull ConstraintLayout likesComments, @NonNull MaterialTextView likesCount,
      @NonNull ProgressBar loadMoreProgress, @NonNull ImageView more,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView noCommentsIcon,
      @NonNull ConstraintLayout noCommentsLayout, @NonNull TextView noCommentsText,
      @NonNull CommunityPollSectionBinding pollSection,
      @NonNull ConstraintLayout popularComments, @NonNull ConstraintLayout postContent,
      @NonNull MaterialTextView postDesc, @NonNull ConstraintLayout postDetailData,
      @NonNull CardView postImage, @NonNull ConstraintLayout postedUser,
      @NonNull CustomEditorCommunityBinding quillWebView,
      @NonNull MaterialTextView sortedByText, @NonNull TabLayout tabLayout,
      @NonNull CircleImageView userImage, @NonNull MaterialTextView userName,
      @NonNull ViewPager2 viewPagerMedia) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentCounts = commentCounts;
    this.commentFilterLayout = commentFilterLayout;
    this.commentSectionRecycler = commentSectionRecycler;
    this.contentShareByAdmin = contentShareByAdmin;
    this.createdTime = createdTime;
    this.divider1 = divider1;
    this.dropDown = dropDown;
    this.dropDownArrow = dropDownArrow;
    this.gifBrandingLayout = gifBrandingLayout;
    this.gifContainer = gifContainer;
    this.gifImage = gifImage;
    this.initialLoadingProgress = initialLoadingProgress;
    this.ivBack3 = ivBack3;
    this.likeArrow = likeArrow;
    this.likeIcon = likeIcon;
    this.likes = likes;
    this.likesComments = likesComments;
    this.likesCount = likesCount;
    this.loadMoreProgress = loadMoreProgress;
    this.more = more;
    this.nestedScrollView = nestedScrollView;
    this.noCommentsIcon = noCommentsIcon;
    this.noCommentsLayout = noCommentsLayout;
    this.noCommentsText = noCommentsText;
    this.pollSection = pollSection;
    this.popularComments = popularComments;
    this.postContent = postContent;
    this.postDesc = postDesc;
    this.postDetailData = postDetailData;
    this.postImage = postImage;
    this.postedUser = postedUser;
    this.quillWebView = quillWebView;
    this.sortedByText = sortedByText;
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
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes get no container to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches manually below. parent is still
    // passed so the root receives layout parameters for that container type.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID that failed.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the error path,
    // skipping construction entirely.
    missingId: {
      id = R.id.comment;
      // findChildViewById returns null when no child under rootView carries the ID. The assignment
      // casts the result to the declared type, so a view of another class throws
      // ClassCastException.
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentCounts;
      MaterialTextView commentCounts = ViewBindings.findChildViewById(rootView, id);
      if (commentCounts == null) {
        break missingId;
      }

      id = R.id.commentFilterLayout;
      ConstraintLayout commentFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentFilterLayout == null) {
        break missingId;
      }

      id = R.id.commentSectionRecycler;
      RecyclerView commentSectionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentSectionRecycler == null) {
        break missingId;
      }

      id = R.id.contentShareByAdmin;
      // An included layout is first found as a plain View by the ID of its include. A null result
      // breaks out here like any other missing view.
      View contentShareByAdmin = ViewBindings.findChildViewById(rootView, id);
      if (contentShareByAdmin == null) {
        break missingId;
      }
      // Binding happens at once, before the later lookups. Any exception the nested bind throws
      // for its own missing views propagates out unchanged, ahead of any view missing further down
      // this list, and bypasses the message built below.
      ItemPostContentBinding binding_contentShareByAdmin = ItemPostContentBinding.bind(contentShareByAdmin);

      id = R.id.createdTime;
      MaterialTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Looked up as a plain View, so the view's class is not checked.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.dropDown;
      TextInputLayout dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.dropDownArrow;
      AutoCompleteTextView dropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropDownArrow == null) {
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

      id = R.id.initialLoadingProgress;
      ProgressBar initialLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (initialLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iv_back3;
      ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack3 == null) {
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

      id = R.id.likesComments;
      ConstraintLayout likesComments = ViewBindings.findChildViewById(rootView, id);
      if (likesComments == null) {
        break missingId;
      }

      id = R.id.likesCount;
      MaterialTextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noCommentsIcon;
      ImageView noCommentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsIcon == null) {
        break missingId;
      }

      id = R.id.noCommentsLayout;
      ConstraintLayout noCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsLayout == null) {
        break missingId;
      }

      id = R.id.noCommentsText;
      TextView noCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsText == null) {
        break missingId;
      }

      id = R.id.pollSection;
      // Found as a plain View first; a null result is reported under R.id.pollSection itself.
      View pollSection = ViewBindings.findChildViewById(rootView, id);
      if (pollSection == null) {
        break missingId;
      }
      // Resolves the poll section's inner views. Any failure there escapes directly instead of
      // passing through this method's error path.
      CommunityPollSectionBinding binding_pollSection = CommunityPollSectionBinding.bind(pollSection);

      id = R.id.popularComments;
      ConstraintLayout popularComments = ViewBindings.findChildViewById(rootView, id);
      if (popularComments == null) {
        break missingId;
      }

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

      // Needs no lookup because the root itself is used. This cast runs before postImage and the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException here
      // even if later views are also missing.
      ConstraintLayout postDetailData = (ConstraintLayout) rootView;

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

      id = R.id.quillWebView;
      // Same two-step pattern as the other included layouts: find the container view by ID, then
      // bind its contents.
      View quillWebView = ViewBindings.findChildViewById(rootView, id);
      if (quillWebView == null) {
        break missingId;
      }
      // Wraps the included editor layout. Exceptions from its own bind propagate directly to the
      // caller.
      CustomEditorCommunityBinding binding_quillWebView = CustomEditorCommunityBinding.bind(quillWebView);

      id = R.id.sortedByText;
      MaterialTextView sortedByText = ViewBindings.findChildViewById(rootView, id);
      if (sortedByText == null) {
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

      // Every argument is non-null at this point. The root is cast again for the rootView field,
      // giving the same reference as postDetailData.
      return new FragmentPostDetailsBinding((ConstraintLayout) rootView, comment, commentCounts,
          commentFilterLayout, commentSectionRecycler, binding_contentShareByAdmin, createdTime,
          divider1, dropDown, dropDownArrow, gifBrandingLayout, gifContainer, gifImage,
          initialLoadingProgress, ivBack3, likeArrow, likeIcon, likes, likesComments, likesCount,
          loadMoreProgress, more, nestedScrollView, noCommentsIcon, noCommentsLayout, noCommentsText,
          binding_pollSection, popularComments, postContent, postDesc, postDetailData, postImage,
          postedUser, binding_quillWebView, sortedByText, tabLayout, userImage, userName,
          viewPagerMedia);
    }
    // Example: if comment and commentCounts are found but commentFilterLayout is absent, id still
    // holds R.id.commentFilterLayout at the break. The message names that resource, and no lookup
    // after it, including those of the included layouts, is attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly so callers never receive a partly filled binding. The message carries the
    // resource name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
