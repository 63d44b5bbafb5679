/*
 * Binds the custom_editor_community layout into typed fields so callers can reach the comment
 * editor's formatting buttons, text field and image and GIF preview views without their own
 * lookups. Callers either call inflate, which inflates the layout detached, optionally adds it to
 * a parent and then calls bind, or pass an already inflated root straight to bind. bind finds
 * eighteen children by id and throws on the first one that is absent, so any instance it returns
 * has every field non-null. The root must be a LinearLayout, because bind casts it both for the
 * root field and for commentEditorLayout.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.ui.community.post_detail.SelectionAwareEditText;

public final class CustomEditorCommunityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as commentEditorLayout, since bind fills both from
   * the one rootView argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBold;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageButton btnInsertLink;

  @NonNull
  public final ImageButton btnItalic;

  @NonNull
  public final ImageView btnRemoveGif;

  @NonNull
  public final ImageView btnRemoveImage;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageButton btnUnderline;

  @NonNull
  public final ImageView buttonAdd;

  /**
   * Not found by id: bind assigns the root view itself here, so this lookup can never be the
   * missing one.
   */
  @NonNull
  public final LinearLayout commentEditorLayout;

  /**
   * The looked-up view is cast to SelectionAwareEditText when bind assigns it, so a view with this
   * id of another class makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SelectionAwareEditText editTextComment;

  @NonNull
  public final LinearLayout editorToolbar;

  @NonNull
  public final ImageView gifPreview;

  @NonNull
  public final ConstraintLayout gifPreviewContainer;

  @NonNull
  public final ProgressBar gifUploadProgress;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ConstraintLayout imagePreviewContainer;

  @NonNull
  public final ProgressBar imageUploadProgress;

  @NonNull
  public final LinearLayout mediaPreviewContainer;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already passed its null check.
   */
  private CustomEditorCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBold,
      @NonNull TextView btnDone, @NonNull ImageButton btnInsertLink,
      @NonNull ImageButton btnItalic, @NonNull ImageView btnRemoveGif,
      @NonNull ImageView btnRemoveImage, @NonNull ImageView btnSend, @NonNull ImageButton btnUnderline,
      @NonNull ImageView buttonAdd, @NonNull LinearLayout commentEditorLayout,
      @NonNull SelectionAwareEditText editTextComment, @NonNull LinearLayout editorToolbar,
      @NonNull ImageView gifPreview, @NonNull ConstraintLayout gifPreviewContainer,
      @NonNull ProgressBar gifUploadProgress, @NonNull ImageView imagePreview,
      @NonNull ConstraintLayout imagePreviewContainer, @NonNull ProgressBar imageUploadProgress,
      @NonNull LinearLayout mediaPreviewContainer) {
    this.rootView = rootView;
    this.btnBold = btnBold;
    this.btnDone = btnDone;
    this.btnInsertLink = btnInsertLink;
    this.btnItalic = btnItalic;
    this.btnRemoveGif = btnRemoveGif;
    this.btnRemoveImage = btnRemoveImage;
    this.btnSend = btnSend;
    this.btnUnderline = btnUnderline;
    this.buttonAdd = buttonAdd;
    this.commentEditorLayout = commentEditorLayout;
    this.editTextComment = editTextComment;
    this.editorToolbar = editorToolbar;
    this.gifPreview = gifPreview;
    this.gifPreviewContainer = gifPreviewContainer;
    this.gifUploadProgress = gifUploadProgress;
    this.imagePreview = imagePreview;
    this.imagePreviewContainer = imagePreviewContainer;
    this.imageUploadProgress = imageUploadProgress;
    this.mediaPreviewContainer = mediaPreviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and false, so the returned root is detached and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CustomEditorCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditorCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater returns the
    // parent rather than the layout root when attaching, and bind needs the layout root. The
    // parent is still passed so that layout params can be generated for the root.
    View root = inflater.inflate(R.layout.custom_editor_community, parent, false);
    // parent is marked nullable, but with attachToParent true a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditorCommunityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, if btnBold exists but btnDone does not, the break happens with id
    // equal to R.id.btnDone, and the loop of checks stops there without looking at later ids.
    missingId: {
      id = R.id.btnBold;
      ImageButton btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.btnRemoveGif;
      ImageView btnRemoveGif = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveGif == null) {
        break missingId;
      }

      id = R.id.btnRemoveImage;
      ImageView btnRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImage == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnUnderline;
      ImageButton btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it leaves id unchanged and fails only with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout commentEditorLayout = (LinearLayout) rootView;

      id = R.id.editTextComment;
      SelectionAwareEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.editorToolbar;
      LinearLayout editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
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

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imagePreviewContainer;
      ConstraintLayout imagePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadProgress;
      ProgressBar imageUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadProgress == null) {
        break missingId;
      }

      id = R.id.mediaPreviewContainer;
      LinearLayout mediaPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreviewContainer == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned non-null views.
      return new CustomEditorCommunityBinding((LinearLayout) rootView, btnBold, btnDone,
          btnInsertLink, btnItalic, btnRemoveGif, btnRemoveImage, btnSend, btnUnderline, buttonAdd,
          commentEditorLayout, editTextComment, editorToolbar, gifPreview, gifPreviewContainer,
          gifUploadProgress, imagePreview, imagePreviewContainer, imageUploadProgress,
          mediaPreviewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, giving a message such
    // as "Missing required view with ID: <package>:id/btnDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
