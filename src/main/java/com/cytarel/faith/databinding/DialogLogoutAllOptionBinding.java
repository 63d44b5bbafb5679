/*
 * Binds the logout-all dialog layout, which has a CardView root containing two Buttons and a
 * message text view, to typed fields. The inflate overloads produce the view tree and hand its
 * root to bind. bind resolves the three children in the order logout, logout-all, message, and
 * fails on the first one that is absent. The fields are final and tied to one inflated tree.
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

public final class DialogLogoutAllOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button tvLogout;

  @NonNull
  public final Button tvLogoutall;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  /**
   * Reachable only from bind, so all three children are known to be present.
   */
  private DialogLogoutAllOptionBinding(@NonNull CardView rootView, @NonNull Button tvLogout,
      @NonNull Button tvLogoutall, @NonNull TypefacedTextViewRegular tvMsg) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
    this.tvLogoutall = tvLogoutall;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutAllOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutAllOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step, so that bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_logout_all_option, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutAllOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id on exactly the view that
    // failed.
    missingId: {
      id = R.id.tv_logout;
      Button tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_logoutall;
      Button tvLogoutall = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutall == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TypefacedTextViewRegular tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if the layout root has another type.
      return new DialogLogoutAllOptionBinding((CardView) rootView, tvLogout, tvLogoutall, tvMsg);
    }
    // Runs only after a break out of missingId; a successful bind returns before reaching it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
