/*
 * Gives typed access to the login and register alert layout: a CardView root with a message text
 * view and two Buttons, one negative and one neutral. inflate builds the tree and calls bind. bind
 * finds each child below the root by ID and either returns a complete binding or throws naming the
 * first missing ID. A binding is never built with a null child.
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

public final class DialogLoginRegisterAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  @NonNull
  public final Button tvNegative;

  @NonNull
  public final Button tvNeutral;

  /**
   * Each argument is stored as is; bind guarantees none is null.
   */
  private DialogLoginRegisterAlertBinding(@NonNull CardView rootView,
      @NonNull TypefacedTextViewRegular tvMsg, @NonNull Button tvNegative,
      @NonNull Button tvNeutral) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvNegative = tvNegative;
    this.tvNeutral = tvNeutral;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginRegisterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginRegisterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the view returned is the layout root itself, not the
    // parent; bind depends on that.
    View root = inflater.inflate(R.layout.dialog_login_register_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginRegisterAlertBinding bind(@NonNull View rootView) {
    int id;
    // Break-out block: the first null lookup skips the constructor and jumps to the throw,
    // carrying the failed ID in id.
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

      id = R.id.tv_neutral;
      Button tvNeutral = ViewBindings.findChildViewById(rootView, id);
      if (tvNeutral == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast to succeed.
      return new DialogLoginRegisterAlertBinding((CardView) rootView, tvMsg, tvNegative, tvNeutral);
    }
    // Converts the ID to its resource name so the exception text is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
