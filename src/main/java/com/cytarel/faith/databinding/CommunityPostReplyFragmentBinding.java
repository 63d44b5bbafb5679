/*
 * Wraps the inflated community_post_reply_fragment layout so callers reach its views as typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree from the
 * layout resource and hand it to bind. Bind finds every required child by id, wraps the included
 * editor view in its own binding, and constructs the object only when all lookups succeed. A view
 * missing from the tree stops binding with an exception naming that resource id, so any instance
 * that exists has a non-null view in every field.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cytarel.faith.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommunityPostReplyFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final MaterialTextView commentedText;

  @NonNull
  public final MaterialTextView createdTime;

  /**
   * Although named as text, this field is a ConstraintLayout, so TextView methods are not
   * available on it directly.
   */
  @NonNull
  public final ConstraintLayout emptyRepliesText;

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
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView noCommentsIcon;

  @NonNull
  public final TextView noCommentsText;

  /**
   * Not a plain view but a nested binding for the included editor layout, built in bind from the
   * view found under the quillWebView id, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final CustomEditorCommunityBinding quillWebView;

  @NonNull
  public final ProgressBar repliesLoader;

  @NonNull
  public final RecyclerView repliesRecycler;

  @NonNull
  public final MaterialTextView replyButton;

  @NonNull
  public final ConstraintLayout replyLikeSection;

  @NonNull
  public final ConstraintLayout userDetails;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final MaterialTextView userName;

  /**
   * Private so instances come only from bind, which passes views it has already null-checked;
   * parameters are stored in the same order they are declared, and that order must match the
   * argument list at the call in bind.
   */
  private CommunityPostReplyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView commentImage,
      @NonNull MaterialTextView commentedText, @NonNull MaterialTextView createdTime,
      @NonNull ConstraintLayout emptyRepliesText, @NonNull ImageView gifImage,
      @NonNull ImageView likeIcon, @NonNull ConstraintLayout likeSection,
      @NonNull MaterialTextView likesCount, @NonNull ConstraintLayout mediaContainer,
      @NonNull ImageView more, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView noCommentsIcon, @NonNull TextView noCommentsText,
      @NonNull CustomEditorCommunityBinding quillWebView, @NonNull ProgressBar repliesLoader,
      @NonNull RecyclerView repliesRecycler, @NonNull MaterialTextView replyButton,
      @NonNull ConstraintLayout replyLikeSection, @NonNull ConstraintLayout userDetails,
      @NonNull CircleImageView userImage, @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commentImage = commentImage;
    this.commentedText = commentedText;
    this.createdTime = createdTime;
    this.emptyRepliesText = emptyRepliesText;
    this.gifImage = gifImage;
    this.likeIcon = likeIcon;
    this.likeSection = likeSection;
    this.likesCount = likesCount;
    this.mediaContainer = mediaContainer;
    this.more = more;
    this.nestedScrollView = nestedScrollView;
    this.noCommentsIcon = noCommentsIcon;
    this.noCommentsText = noCommentsText;
    this.quillWebView = quillWebView;
    this.repliesLoader = repliesLoader;
    this.repliesRecycler = repliesRecycler;
    this.replyButton = replyButton;
    this.replyLikeSection = replyLikeSection;
    this.userDetails = userDetails;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Returns the root that was passed to bind, already typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static CommunityPostReplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityPostReplyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true would return the
    // parent instead of the layout root and bind's cast and lookups would then run against the
    // wrong view.
    View root = inflater.inflate(R.layout.community_post_reply_fragment, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView in the fixed order below and returns a binding only
   * when all are found; rootView must be this layout's ConstraintLayout root, or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static CommunityPostReplyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A full pass returns from inside this labeled block, so the code after it runs only after a
    // break, with id still holding the lookup that failed: if backButton is found but commentImage
    // is not, id equals R.id.commentImage and the message names that resource.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is cast to the declared type, so a view with this id but a different class fails
      // with ClassCastException rather than null.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commentImage;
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

      id = R.id.emptyRepliesText;
      ConstraintLayout emptyRepliesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyRepliesText == null) {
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

      id = R.id.noCommentsText;
      TextView noCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsText == null) {
        break missingId;
      }

      id = R.id.quillWebView;
      // Looked up as a plain View because the include's root is handed to
      // CustomEditorCommunityBinding.bind to produce the nested binding stored in quillWebView.
      View quillWebView = ViewBindings.findChildViewById(rootView, id);
      if (quillWebView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before repliesLoader and
      // the later views are checked.
      CustomEditorCommunityBinding binding_quillWebView = CustomEditorCommunityBinding.bind(quillWebView);

      id = R.id.repliesLoader;
      ProgressBar repliesLoader = ViewBindings.findChildViewById(rootView, id);
      if (repliesLoader == null) {
        break missingId;
      }

      id = R.id.repliesRecycler;
      RecyclerView repliesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (repliesRecycler == null) {
        break missingId;
      }

      id = R.id.replyButton;
      MaterialTextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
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

      // Reached only when every lookup above found its view; several arguments share a type, such
      // as the ImageView and MaterialTextView ones, so swapping two of them would still compile
      // and must be avoided.
      return new CommunityPostReplyFragmentBinding((ConstraintLayout) rootView, backButton,
          commentImage, commentedText, createdTime, emptyRepliesText, gifImage, likeIcon,
          likeSection, likesCount, mediaContainer, more, nestedScrollView, noCommentsIcon,
          noCommentsText, binding_quillWebView, repliesLoader, repliesRecycler, replyButton,
          replyLikeSection, userDetails, userImage, userName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; id
    // here always came from R.id, so the name can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns a partly filled object: either all fields are set or this exception is
    // thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
