/*
 * Binds the dialog_version_update layout, rooted at a ConstraintLayout, to typed fields for an
 * update button, a logo image and a message text. inflate creates the tree unattached, adds it to
 * a parent on request and passes it to bind. bind resolves the three children by ID, or throws
 * naming the first one missing.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TypefacedTextViewRegular tvMsg;

  private DialogVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdate, @NonNull ImageView ivLogo,
      @NonNull TypefacedTextViewRegular tvMsg) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivLogo = ivLogo;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup, the break skips straight to the error code while id still holds that
    // view's ID. btn_update is checked first, then iv_logo, then tv_msg.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TypefacedTextViewRegular tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a ConstraintLayout; otherwise
      // ClassCastException is thrown after all three lookups pass.
      return new DialogVersionUpdateBinding((ConstraintLayout) rootView, btnUpdate, ivLogo, tvMsg);
    }
    // A missing iv_logo gives "Missing required view with ID: com.cytarel.faith:id/iv_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
