/*
 * Gives typed, non-null references to every view the sign-in layout needs, replacing per-view ID
 * lookups at the call site. Both inflate overloads build the view tree from
 * R.layout.activity_sign_in and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up each required child by ID in a fixed order and throws on the
 * first one it cannot find. Only when all are found does it hand them to the private constructor.
 * The resulting object keeps those references in final fields and exposes the root through
 * getRoot, so one instance stays tied to one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

/**
 * A view Binding object class corresponding to activity_sign_in.xml.
 * Use to replace findViewById() call when dealing with non-dynamic views.
 */
public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in clSignIn, so both fields
   * point at one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clOr;

  @NonNull
  public final ConstraintLayout clSignIn;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button emailLinkLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LoginButton fbLoginButton;

  /**
   * The view under google_sign_in_button must be a TypefacedTextViewBold or a subclass.
   * findChildViewById returns a generic type, so the assignment in bind casts it and fails with
   * ClassCastException for any other class. The same holds for every typed field here.
   */
  @NonNull
  public final TypefacedTextViewBold googleSignInButton;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final LinearLayout llSignup;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout normalLogin;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TextInputLayout tlPassword;

  /**
   * Declared as Button, so the layout must provide a Button or subclass under tv_forgot_password;
   * the same applies to tvSignUp.
   */
  @NonNull
  public final Button tvForgotPassword;

  @NonNull
  public final TypefacedTextViewLight tvHaveAccount;

  @NonNull
  public final TypefacedTextViewLight tvOr;

  @NonNull
  public final TypefacedTextViewRegular tvSignInMain;

  @NonNull
  public final Button tvSignUp;

  @NonNull
  public final TypefacedTextViewBold tvSkip;

  /**
   * Typed as plain View, so any view class under vw_left satisfies bind; vwRight works the same
   * way.
   */
  @NonNull
  public final View vwLeft;

  @NonNull
  public final View vwRight;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clOr,
      @NonNull ConstraintLayout clSignIn, @NonNull ImageView closeIcon,
      @NonNull Button emailLinkLogin, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull LoginButton fbLoginButton,
      @NonNull TypefacedTextViewBold googleSignInButton, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llSignIn, @NonNull LinearLayout llSignup, @NonNull LinearLayout llSkip,
      @NonNull LinearLayout normalLogin, @NonNull TextInputLayout tlEmail,
      @NonNull TextInputLayout tlPassword, @NonNull Button tvForgotPassword,
      @NonNull TypefacedTextViewLight tvHaveAccount, @NonNull TypefacedTextViewLight tvOr,
      @NonNull TypefacedTextViewRegular tvSignInMain, @NonNull Button tvSignUp,
      @NonNull TypefacedTextViewBold tvSkip, @NonNull View vwLeft, @NonNull View vwRight) {
    this.rootView = rootView;
    this.clOr = clOr;
    this.clSignIn = clSignIn;
    this.closeIcon = closeIcon;
    this.emailLinkLogin = emailLinkLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.fbLoginButton = fbLoginButton;
    this.googleSignInButton = googleSignInButton;
    this.ivLogo = ivLogo;
    this.llSignIn = llSignIn;
    this.llSignup = llSignup;
    this.llSkip = llSkip;
    this.normalLogin = normalLogin;
    this.tlEmail = tlEmail;
    this.tlPassword = tlPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvHaveAccount = tvHaveAccount;
    this.tvOr = tvOr;
    this.tvSignInMain = tvSignInMain;
    this.tvSignUp = tvSignUp;
    this.tvSkip = tvSkip;
    this.vwLeft = vwLeft;
    this.vwRight = vwRight;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout; the value is the exact object
   * that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is not part of any hierarchy
   * until the caller adds it, for example with setContentView.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Attaching is done by hand instead, and a true flag with a null parent throws
    // NullPointerException here. Because the view is added before bind runs, a later bind failure
    // leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_sign_in tree, since the lookups search beneath it and
   * it is cast to ConstraintLayout.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID to id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view. When several are absent, the order below decides
    // which one is reported.
    missingId: {
      id = R.id.cl_or;
      LinearLayout clOr = ViewBindings.findChildViewById(rootView, id);
      if (clOr == null) {
        break missingId;
      }

      // No lookup for clSignIn because the root is the sign-in container. The cast runs only once
      // cl_or has been found, so a missing cl_or is reported before a wrong root type.
      ConstraintLayout clSignIn = (ConstraintLayout) rootView;

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.email_link_login;
      Button emailLinkLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLinkLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      TypefacedTextViewBold googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_sign_in;
      LinearLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.ll_signup;
      LinearLayout llSignup = ViewBindings.findChildViewById(rootView, id);
      if (llSignup == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.normal_login;
      LinearLayout normalLogin = ViewBindings.findChildViewById(rootView, id);
      if (normalLogin == null) {
        break missingId;
      }

      id = R.id.tl_email;
      TextInputLayout tlEmail = ViewBindings.findChildViewById(rootView, id);
      if (tlEmail == null) {
        break missingId;
      }

      id = R.id.tl_password;
      TextInputLayout tlPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      Button tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_have_account;
      TypefacedTextViewLight tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TypefacedTextViewLight tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_main;
      TypefacedTextViewRegular tvSignInMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInMain == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      Button tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TypefacedTextViewBold tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vw_left;
      View vwLeft = ViewBindings.findChildViewById(rootView, id);
      if (vwLeft == null) {
        break missingId;
      }

      id = R.id.vw_right;
      View vwRight = ViewBindings.findChildViewById(rootView, id);
      if (vwRight == null) {
        break missingId;
      }

      return new ActivitySignInBinding((ConstraintLayout) rootView, clOr, clSignIn, closeIcon,
          emailLinkLogin, etEmail, etPassword, fbLoginButton, googleSignInButton, ivLogo, llSignIn,
          llSignup, llSkip, normalLogin, tlEmail, tlPassword, tvForgotPassword, tvHaveAccount, tvOr,
          tvSignInMain, tvSignUp, tvSkip, vwLeft, vwRight);
    }
    // Example: if et_password is absent, id still equals R.id.et_password, and getResourceName
    // yields a name of the form package:id/et_password for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates unchanged to callers of bind and of both inflate overloads; no
    // partially built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
