/*
 * Binds custom_alert_dialog_layout, a LinearLayout holding a button, a semi-bold title view and a
 * regular body text view, to typed fields. Inflate creates the tree without attaching it and
 * passes it to bind. Bind resolves the three ids in order and returns the binding, or throws a
 * NullPointerException naming the first id absent from the tree.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class CustomAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TypefacedTextViewSemiBold dialogTitle;

  @NonNull
  public final TypefacedTextViewRegular textviewDialog;

  private CustomAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButton, @NonNull TypefacedTextViewSemiBold dialogTitle,
      @NonNull TypefacedTextViewRegular textviewDialog) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogTitle = dialogTitle;
    this.textviewDialog = textviewDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; when attachToParent is true the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the LinearLayout root of this layout, and the three children must have exactly the
   * classes declared here, since each assignment from findChildViewById casts to that class.
   */
  @NonNull
  public static CustomAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If dialog_button is found but dialog_title is not, id is R.id.dialog_title at the break and
    // the exception names it; textview_dialog is never looked up in that case.
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TypefacedTextViewSemiBold dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.textview_dialog;
      TypefacedTextViewRegular textviewDialog = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialog == null) {
        break missingId;
      }

      return new CustomAlertDialogLayoutBinding((LinearLayout) rootView, dialogButton, dialogTitle,
          textviewDialog);
    }
    // Runs only after a break, because the path that finds all three views returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
