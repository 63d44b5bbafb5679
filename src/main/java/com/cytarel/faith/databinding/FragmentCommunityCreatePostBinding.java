/*
 * Wraps the inflated create-post layout, holding one typed reference for each view that has an id,
 * so callers reach each widget without repeated lookups. The static inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind finds every required child,
 * checks each against null in a fixed order, and calls the private constructor only after all
 * checks pass. If a lookup fails, bind stops at the first failure and throws a
 * NullPointerException naming that view's resource id. As a result, a constructed instance has
 * every field set, and it holds no state beyond these final references.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.ui.community.post_detail.SelectionAwareEditText;

/**
 * Implements ViewBinding so that generic code can obtain the root view through getRoot without
 * knowing this class.
 */
public final class FragmentCommunityCreatePostBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is private and exposed only through getRoot, while
   * createPostLayout refers to the very same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionButtons;

  @NonNull
  public final TextView btnAddOption;

  @NonNull
  public final ImageView btnAddOptionIcon;

  @NonNull
  public final ConstraintLayout btnAddOptionLayout;

  @NonNull
  public final ImageView btnAddPoll;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnBold;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageButton btnInsertLink;

  @NonNull
  public final ImageButton btnItalic;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final ImageView btnRemoveGif;

  @NonNull
  public final ImageView btnRemoveOption;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageButton btnUnderline;

  @NonNull
  public final ImageView btnUploadGif;

  @NonNull
  public final ImageView btnUploadMedia;

  @NonNull
  public final LinearLayout channelFieldContainer;

  /**
   * Held as a plain View, so bind accepts any view class under this id, and callers needing more
   * than View methods must cast it themselves.
   */
  @NonNull
  public final View channelIcon;

  @NonNull
  public final TextView channelText;

  /**
   * Unlike the other public fields, this one is not found by a child lookup. bind fills it by
   * casting the root view itself, so it is the instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout createPostLayout;

  /**
   * Declared with the app's SelectionAwareEditText type rather than EditText, so the view under
   * this id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SelectionAwareEditText editTextPost;

  @NonNull
  public final ConstraintLayout editorToolbar;

  @NonNull
  public final EditText etOption;

  @NonNull
  public final EditText etPollTitle;

  @NonNull
  public final LinearLayout formattingButtonsContainer;

  @NonNull
  public final ImageView gifPreview;

  @NonNull
  public final ConstraintLayout gifPreviewContainer;

  @NonNull
  public final ProgressBar gifUploadProgress;

  @NonNull
  public final RecyclerView mediaPreviewRecycler;

  @NonNull
  public final ConstraintLayout option1Layout;

  @NonNull
  public final TextView optionTitleText;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final ConstraintLayout pollSection;

  @NonNull
  public final TextView pollTitleText;

  @NonNull
  public final LinearLayout postEditorLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LinearLayout selectedChannelContainer;

  @NonNull
  public final TextView selectedChannelName;

  @NonNull
  public final TextView textCreatePostTitle;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Like view2, held as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before this runs; it only stores each reference.
   */
  private FragmentCommunityCreatePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButtons, @NonNull TextView btnAddOption,
      @NonNull ImageView btnAddOptionIcon, @NonNull ConstraintLayout btnAddOptionLayout,
      @NonNull ImageView btnAddPoll, @NonNull ImageView btnBack, @NonNull ImageButton btnBold,
      @NonNull ImageView btnClose, @NonNull ImageButton btnInsertLink,
      @NonNull ImageButton btnItalic, @NonNull TextView btnPost, @NonNull ImageView btnRemoveGif,
      @NonNull ImageView btnRemoveOption, @NonNull TextView btnSave,
      @NonNull ImageButton btnUnderline, @NonNull ImageView btnUploadGif,
      @NonNull ImageView btnUploadMedia, @NonNull LinearLayout channelFieldContainer,
      @NonNull View channelIcon, @NonNull TextView channelText,
      @NonNull ConstraintLayout createPostLayout, @NonNull SelectionAwareEditText editTextPost,
      @NonNull ConstraintLayout editorToolbar, @NonNull EditText etOption,
      @NonNull EditText etPollTitle, @NonNull LinearLayout formattingButtonsContainer,
      @NonNull ImageView gifPreview, @NonNull ConstraintLayout gifPreviewContainer,
      @NonNull ProgressBar gifUploadProgress, @NonNull RecyclerView mediaPreviewRecycler,
      @NonNull ConstraintLayout option1Layout, @NonNull TextView optionTitleText,
      @NonNull LinearLayout optionsContainer, @NonNull ConstraintLayout pollSection,
      @NonNull TextView pollTitleText, @NonNull LinearLayout postEditorLayout,
      @NonNull ImageView rightArrow, @NonNull ScrollView scrollContent,
      @NonNull LinearLayout selectedChannelContainer, @NonNull TextView selectedChannelName,
      @NonNull TextView textCreatePostTitle, @NonNull ConstraintLayout topBar, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.btnAddOption = btnAddOption;
    this.btnAddOptionIcon = btnAddOptionIcon;
    this.btnAddOptionLayout = btnAddOptionLayout;
    this.btnAddPoll = btnAddPoll;
    this.btnBack = btnBack;
    this.btnBold = btnBold;
    this.btnClose = btnClose;
    this.btnInsertLink = btnInsertLink;
    this.btnItalic = btnItalic;
    this.btnPost = btnPost;
    this.btnRemoveGif = btnRemoveGif;
    this.btnRemoveOption = btnRemoveOption;
    this.btnSave = btnSave;
    this.btnUnderline = btnUnderline;
    this.btnUploadGif = btnUploadGif;
    this.btnUploadMedia = btnUploadMedia;
    this.channelFieldContainer = channelFieldContainer;
    this.channelIcon = channelIcon;
    this.channelText = channelText;
    this.createPostLayout = createPostLayout;
    this.editTextPost = editTextPost;
    this.editorToolbar = editorToolbar;
    this.etOption = etOption;
    this.etPollTitle = etPollTitle;
    this.formattingButtonsContainer = formattingButtonsContainer;
    this.gifPreview = gifPreview;
    this.gifPreviewContainer = gifPreviewContainer;
    this.gifUploadProgress = gifUploadProgress;
    this.mediaPreviewRecycler = mediaPreviewRecycler;
    this.option1Layout = option1Layout;
    this.optionTitleText = optionTitleText;
    this.optionsContainer = optionsContainer;
    this.pollSection = pollSection;
    this.pollTitleText = pollTitleText;
    this.postEditorLayout = postEditorLayout;
    this.rightArrow = rightArrow;
    this.scrollContent = scrollContent;
    this.selectedChannelContainer = selectedChannelContainer;
    this.selectedChannelName = selectedChannelName;
    this.textCreatePostTitle = textCreatePostTitle;
    this.topBar = topBar;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the root the binding was built from. For an instance made by inflate this is the newly
   * inflated view, which the caller must still place on screen unless attachToParent already did.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. Without a parent, the
   * inflater creates no layout parameters for the root, so the caller supplies them when adding
   * the view.
   */
  @NonNull
  public static FragmentCommunityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used to build layout parameters for the root. Passing attachToParent as
   * true with a null parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentCommunityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater only uses parent for layout
    // parameters and returns the inflated root rather than parent. Attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_community_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if bind throws, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree. Its root must be a ConstraintLayout, or the casts throw
   * ClassCastException. Each child found under an id must also have the field's type, because the
   * generic lookup result is cast when it is assigned.
   */
  @NonNull
  public static FragmentCommunityCreatePostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the lookup that
    // failed. The steps follow alphabetical field order, so when several views are missing only
    // the first in that order is reported.
    missingId: {
      id = R.id.actionButtons;
      ConstraintLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.btnAddOption;
      TextView btnAddOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOption == null) {
        break missingId;
      }

      id = R.id.btnAddOptionIcon;
      ImageView btnAddOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOptionIcon == null) {
        break missingId;
      }

      id = R.id.btnAddOptionLayout;
      ConstraintLayout btnAddOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOptionLayout == null) {
        break missingId;
      }

      id = R.id.btnAddPoll;
      ImageView btnAddPoll = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoll == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBold;
      ImageButton btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInsertLink;
      ImageButton btnInsertLink = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertLink == null) {
        break missingId;
      }

      id = R.id.btnItalic;
      ImageButton btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btnPost;
      TextView btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.btnRemoveGif;
      ImageView btnRemoveGif = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveGif == null) {
        break missingId;
      }

      id = R.id.btnRemoveOption;
      ImageView btnRemoveOption = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveOption == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUnderline;
      ImageButton btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.btnUploadGif;
      ImageView btnUploadGif = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadGif == null) {
        break missingId;
      }

      id = R.id.btnUploadMedia;
      ImageView btnUploadMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadMedia == null) {
        break missingId;
      }

      id = R.id.channelFieldContainer;
      LinearLayout channelFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelFieldContainer == null) {
        break missingId;
      }

      id = R.id.channelIcon;
      View channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelText;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      // No lookup and no id assignment: this field is the root itself, so this step cannot break
      // out. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout createPostLayout = (ConstraintLayout) rootView;

      id = R.id.editTextPost;
      SelectionAwareEditText editTextPost = ViewBindings.findChildViewById(rootView, id);
      if (editTextPost == null) {
        break missingId;
      }

      id = R.id.editorToolbar;
      ConstraintLayout editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
        break missingId;
      }

      id = R.id.etOption;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.etPollTitle;
      EditText etPollTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPollTitle == null) {
        break missingId;
      }

      id = R.id.formattingButtonsContainer;
      LinearLayout formattingButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (formattingButtonsContainer == null) {
        break missingId;
      }

      id = R.id.gifPreview;
      ImageView gifPreview = ViewBindings.findChildViewById(rootView, id);
      if (gifPreview == null) {
        break missingId;
      }

      id = R.id.gifPreviewContainer;
      ConstraintLayout gifPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (gifPreviewContainer == null) {
        break missingId;
      }

      id = R.id.gifUploadProgress;
      ProgressBar gifUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifUploadProgress == null) {
        break missingId;
      }

      id = R.id.mediaPreviewRecycler;
      RecyclerView mediaPreviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewRecycler == null) {
        break missingId;
      }

      id = R.id.option1Layout;
      ConstraintLayout option1Layout = ViewBindings.findChildViewById(rootView, id);
      if (option1Layout == null) {
        break missingId;
      }

      id = R.id.optionTitleText;
      TextView optionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleText == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.pollSection;
      ConstraintLayout pollSection = ViewBindings.findChildViewById(rootView, id);
      if (pollSection == null) {
        break missingId;
      }

      id = R.id.pollTitleText;
      TextView pollTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pollTitleText == null) {
        break missingId;
      }

      id = R.id.postEditorLayout;
      LinearLayout postEditorLayout = ViewBindings.findChildViewById(rootView, id);
      if (postEditorLayout == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.selectedChannelContainer;
      LinearLayout selectedChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedChannelContainer == null) {
        break missingId;
      }

      id = R.id.selectedChannelName;
      TextView selectedChannelName = ViewBindings.findChildViewById(rootView, id);
      if (selectedChannelName == null) {
        break missingId;
      }

      id = R.id.textCreatePostTitle;
      TextView textCreatePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCreatePostTitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the private
      // root field, so getRoot and createPostLayout return the same object.
      return new FragmentCommunityCreatePostBinding((ConstraintLayout) rootView, actionButtons,
          btnAddOption, btnAddOptionIcon, btnAddOptionLayout, btnAddPoll, btnBack, btnBold,
          btnClose, btnInsertLink, btnItalic, btnPost, btnRemoveGif, btnRemoveOption, btnSave,
          btnUnderline, btnUploadGif, btnUploadMedia, channelFieldContainer, channelIcon,
          channelText, createPostLayout, editTextPost, editorToolbar, etOption, etPollTitle,
          formattingButtonsContainer, gifPreview, gifPreviewContainer, gifUploadProgress,
          mediaPreviewRecycler, option1Layout, optionTitleText, optionsContainer, pollSection,
          pollTitleText, postEditorLayout, rightArrow, scrollContent, selectedChannelContainer,
          selectedChannelName, textCreatePostTitle, topBar, view1, view2);
    }
    // getResourceName yields the full resource name, for example "com.cytarel.faith:id/btnPost"
    // when btnPost is absent, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only through a break, since the block otherwise returns. The message is
    // the fixed prefix followed by the resource name looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
