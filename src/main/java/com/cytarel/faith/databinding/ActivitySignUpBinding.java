/*
 * Collects typed references to the views of the sign-up layout, including the name, email and
 * password input pairs, so callers reach them as fields. The inflate overloads create the tree
 * from R.layout.activity_sign_up and delegate to bind, which callers may also use on a root they
 * inflated themselves. bind resolves each required child by ID in sequence and stops at the first
 * absent one with an exception. Otherwise it passes all of them to the private constructor. The
 * fields are final and set once, so a binding refers to exactly one inflated tree, whose root
 * getRoot returns.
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

/**
 * A view Binding object class corresponding to activity_sign_up.xml.
 * Use to replace findViewById() call when dealing with non-dynamic views.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Backs getRoot; clParentSignUp is assigned the very same object in bind, so the two never
   * differ.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clOr;

  @NonNull
  public final ConstraintLayout clParentSignUp;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button emailLinkLogin;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * etName and tlName are looked up like the email and password pairs, so a layout lacking either
   * makes bind throw rather than leave the field null.
   */
  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LoginButton fbLoginButton;

  /**
   * Must be a TypefacedTextViewBold or subclass at runtime, because the generic result of
   * findChildViewById is cast on assignment in bind and another class throws ClassCastException.
   * Every typed field follows this rule.
   */
  @NonNull
  public final TypefacedTextViewBold googleSignInButton;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreeSignUp;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final LinearLayout llSignin;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TextInputLayout tlName;

  @NonNull
  public final TextInputLayout tlPassword;

  @NonNull
  public final TypefacedTextViewLight tvHaveAccount;

  @NonNull
  public final TypefacedTextViewLight tvOr;

  /**
   * Declared as Button, so the layout has to supply a Button or subclass under tv_sign_in.
   */
  @NonNull
  public final Button tvSignIn;

  @NonNull
  public final TypefacedTextViewBold tvSignUpMain;

  /**
   * Plain View type, so vw_left and vw_right accept any view class.
   */
  @NonNull
  public final View vwLeft;

  @NonNull
  public final View vwRight;

  /**
   * Private and reached only through bind, which calls it once every lookup has succeeded, so no
   * argument is null.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clOr,
      @NonNull ConstraintLayout clParentSignUp, @NonNull ImageView closeIcon,
      @NonNull Button emailLinkLogin, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword,
      @NonNull LoginButton fbLoginButton, @NonNull TypefacedTextViewBold googleSignInButton,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llAgreeSignUp,
      @NonNull LinearLayout llSignUp, @NonNull LinearLayout llSignin,
      @NonNull TextInputLayout tlEmail, @NonNull TextInputLayout tlName,
      @NonNull TextInputLayout tlPassword, @NonNull TypefacedTextViewLight tvHaveAccount,
      @NonNull TypefacedTextViewLight tvOr, @NonNull Button tvSignIn,
      @NonNull TypefacedTextViewBold tvSignUpMain, @NonNull View vwLeft, @NonNull View vwRight) {
    this.rootView = rootView;
    this.clOr = clOr;
    this.clParentSignUp = clParentSignUp;
    this.closeIcon = closeIcon;
    this.emailLinkLogin = emailLinkLogin;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.fbLoginButton = fbLoginButton;
    this.googleSignInButton = googleSignInButton;
    this.ivLogo = ivLogo;
    this.llAgreeSignUp = llAgreeSignUp;
    this.llSignUp = llSignUp;
    this.llSignin = llSignin;
    this.tlEmail = tlEmail;
    this.tlName = tlName;
    this.tlPassword = tlPassword;
    this.tvHaveAccount = tvHaveAccount;
    this.tvOr = tvOr;
    this.tvSignIn = tvSignIn;
    this.tvSignUpMain = tvSignUpMain;
    this.vwLeft = vwLeft;
    this.vwRight = vwRight;
  }

  /**
   * Returns the ConstraintLayout handed to bind, using a narrower type than ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root detached until the
   * caller places it, for example through setContentView.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, not parent; parent only
    // contributes layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // Attachment happens manually after inflation, so parent must be non-null when the flag is
    // true or addView throws NullPointerException. The view is attached before bind, so it stays
    // in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_sign_up tree, because children are searched under it and it is
   * cast to ConstraintLayout.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break out of this labeled block carries the ID of the
    // first missing view. Reordering the steps changes which ID the error names when several are
    // absent.
    missingId: {
      id = R.id.cl_or;
      LinearLayout clOr = ViewBindings.findChildViewById(rootView, id);
      if (clOr == null) {
        break missingId;
      }

      // The root itself serves as clParentSignUp, so no search is needed. Because this cast
      // follows the cl_or check, a missing cl_or is reported ahead of a root that is not a
      // ConstraintLayout.
      ConstraintLayout clParentSignUp = (ConstraintLayout) rootView;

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

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.ll_agree_sign_up;
      LinearLayout llAgreeSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeSignUp == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.ll_signin;
      LinearLayout llSignin = ViewBindings.findChildViewById(rootView, id);
      if (llSignin == null) {
        break missingId;
      }

      id = R.id.tl_email;
      TextInputLayout tlEmail = ViewBindings.findChildViewById(rootView, id);
      if (tlEmail == null) {
        break missingId;
      }

      id = R.id.tl_name;
      TextInputLayout tlName = ViewBindings.findChildViewById(rootView, id);
      if (tlName == null) {
        break missingId;
      }

      id = R.id.tl_password;
      TextInputLayout tlPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlPassword == null) {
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

      id = R.id.tv_sign_in;
      Button tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_main;
      TypefacedTextViewBold tvSignUpMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpMain == null) {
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

      return new ActivitySignUpBinding((ConstraintLayout) rootView, clOr, clParentSignUp, closeIcon,
          emailLinkLogin, etEmail, etName, etPassword, fbLoginButton, googleSignInButton, ivLogo,
          llAgreeSignUp, llSignUp, llSignin, tlEmail, tlName, tlPassword, tvHaveAccount, tvOr,
          tvSignIn, tvSignUpMain, vwLeft, vwRight);
    }
    // Example: with et_name absent, id remains R.id.et_name, and getResourceName produces a name
    // of the form package:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown straight to callers of bind and of both inflate overloads, so no binding is ever
    // returned with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
