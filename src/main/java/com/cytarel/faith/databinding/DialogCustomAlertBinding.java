/*
 * Wraps the custom alert layout: a CardView holding a message text view and two Buttons. Callers
 * get a binding from inflate, or from bind when they already have the view tree, then set the text
 * and listeners through the public fields. bind requires all three child IDs to be present and
 * throws on the first one it cannot find. The references are final, so one binding always serves
 * one view tree.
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

public final class DialogCustomAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  @NonNull
  public final Button tvNegative;

  @NonNull
  public final Button tvPositive;

  /**
   * Only bind calls this, after checking every reference for null.
   */
  private DialogCustomAlertBinding(@NonNull CardView rootView,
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
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root. The caller must add getRoot() to a window or parent before it can be
    // seen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; this keeps the returned view equal to the layout
    // root, which bind casts to CardView.
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order tv_msg, tv_negative, tv_positive. A break leaves id on the first
    // missing one, which is the one reported below.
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

      // ClassCastException here means the layout root is not a CardView.
      return new DialogCustomAlertBinding((CardView) rootView, tvMsg, tvNegative, tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
