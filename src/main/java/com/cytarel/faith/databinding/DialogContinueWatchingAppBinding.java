/*
 * Inflates or wraps the continue-watching dialog layout and exposes its CardView root and three
 * views inside it: an ImageView and two Buttons. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up each child by ID, stops at the first one missing and builds
 * the binding. The binding itself holds no state beyond these final references.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class DialogContinueWatchingAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button tvBegining;

  @NonNull
  public final Button tvContinue;

  private DialogContinueWatchingAppBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull Button tvBegining, @NonNull Button tvContinue) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBegining = tvBegining;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueWatchingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueWatchingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false on purpose, so the returned view is the
    // layout root. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.dialog_continue_watching_app, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueWatchingAppBinding bind(@NonNull View rootView) {
    int id;
    // If ivClose is missing, the report names iv_close even when the other two views are missing
    // as well, because the checks run in this order.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_begining;
      Button tvBegining = ViewBindings.findChildViewById(rootView, id);
      if (tvBegining == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      Button tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // rootView must itself be a CardView; bind does not check this before casting.
      return new DialogContinueWatchingAppBinding((CardView) rootView, ivClose, tvBegining,
          tvContinue);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, which
    // would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
