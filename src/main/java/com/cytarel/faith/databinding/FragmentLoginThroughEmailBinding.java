/*
 * Maps the fragment_login_through_email layout, which has a LinearLayout root, onto typed fields
 * for two ImageViews, a TextInputLayout, a TextInputEditText, a Button and two custom text views.
 * inflate creates the tree and passes its root to bind. bind checks all seven ids below the root
 * in a fixed order and builds the holder only if every one is present. Otherwise it throws
 * NullPointerException with the first missing id's resource name.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

/**
 * All fields are final and set once through bind, so the references stay tied to the tree that was
 * bound.
 */
public final class FragmentLoginThroughEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TypefacedTextViewBold tvLogin;

  @NonNull
  public final TypefacedTextViewRegular tvReturn;

  private FragmentLoginThroughEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btClose, @NonNull TextInputEditText etEmail, @NonNull ImageView ivLogo,
      @NonNull Button nextButton, @NonNull TextInputLayout tlEmail,
      @NonNull TypefacedTextViewBold tvLogin, @NonNull TypefacedTextViewRegular tvReturn) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.etEmail = etEmail;
    this.ivLogo = ivLogo;
    this.nextButton = nextButton;
    this.tlEmail = tlEmail;
    this.tvLogin = tvLogin;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginThroughEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginThroughEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_through_email, parent, false);
    // parent must be non-null here. It is attached only after inflation, so bind receives the
    // layout's root and not the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginThroughEmailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error below names the first missing view.
    int id;
    // The lookup order decides which name is reported. A tree missing both nextButton and
    // tv_return reports id/nextButton, because the search ends there.
    missingId: {
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.et_email;
      // The view must be a TextInputEditText or a subclass; a plain EditText carrying this id
      // makes the assignment throw ClassCastException.
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tl_email;
      // Looked up by id under the root like the others, independently of et_email, so neither
      // lookup depends on how the two are nested.
      TextInputLayout tlEmail = ViewBindings.findChildViewById(rootView, id);
      if (tlEmail == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TypefacedTextViewBold tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TypefacedTextViewRegular tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout; otherwise
      // ClassCastException is thrown after all seven lookups pass.
      return new FragmentLoginThroughEmailBinding((LinearLayout) rootView, btClose, etEmail, ivLogo,
          nextButton, tlEmail, tvLogin, tvReturn);
    }
    // getResourceName yields the package:id/name string appended to the message; it ends in
    // id/bt_close when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
