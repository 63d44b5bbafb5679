/*
 * Gives typed access to the number registration alert layout: a CardView root with a message text
 * view and two Buttons, one positive and one negative. inflate builds the tree and calls bind.
 * bind looks up the message first, then the negative button, then the positive one. It throws on
 * the first that is missing, so a binding is only created when all three exist.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class DialogNumberRegisterAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  @NonNull
  public final Button tvNegative;

  @NonNull
  public final Button tvPositive;

  /**
   * Only bind constructs instances, and bind passes references that have already been checked for
   * null.
   */
  private DialogNumberRegisterAlertBinding(@NonNull CardView rootView,
      @NonNull TypefacedTextViewRegular tvMsg, @NonNull Button tvNegative,
      @NonNull Button tvPositive) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberRegisterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller attaches getRoot() where the dialog is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberRegisterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so what it returns is this layout's own root, which
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_number_register_alert, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberRegisterAlertBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id out of the block, so the throw names the first missing child rather than
    // a generic failure.
    missingId: {
      id = R.id.tv_msg;
      TypefacedTextViewRegular tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      Button tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      Button tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a CardView.
      return new DialogNumberRegisterAlertBinding((CardView) rootView, tvMsg, tvNegative,
          tvPositive);
    }
    // A missing tv_negative, for instance, leaves id as R.id.tv_negative, and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
