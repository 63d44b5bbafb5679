/*
 * Binds the dialog_register_screen layout, whose root is a CardView, to typed fields for its
 * message text and its positive button. Callers either inflate, which creates the view tree and
 * then hands it to bind, or call bind on a tree they already have. bind looks up each child by ID
 * and throws if any of them is absent.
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

public final class DialogRegisterScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  @NonNull
  public final Button tvPositive;

  private DialogRegisterScreenBinding(@NonNull CardView rootView,
      @NonNull TypefacedTextViewRegular tvMsg, @NonNull Button tvPositive) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always receives the layout's own root rather
    // than the parent. Attaching is then done by hand; a true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_register_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the single error path with id still
    // holding the ID that was not found. Only a full set of views reaches the return.
    missingId: {
      id = R.id.tv_msg;
      TypefacedTextViewRegular tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      Button tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The cast assumes the root itself is a CardView; a root of another type throws
      // ClassCastException here, after both lookups have passed.
      return new DialogRegisterScreenBinding((CardView) rootView, tvMsg, tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
