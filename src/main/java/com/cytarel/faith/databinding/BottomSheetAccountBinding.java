/*
 * Binds the account bottom sheet, rooted at a CoordinatorLayout that is also exposed as
 * bottomSheetParent, to eighteen typed children: a card, a close image, four linear layouts, a
 * relative layout and text views in bold, light and semibold typeface classes. inflate builds the
 * tree and hands it to bind. bind casts the root, looks up each child in a fixed order and builds
 * the binding only when all are present. The first missing child ends the sequence and is named in
 * a NullPointerException.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

@SuppressWarnings("unused")
public final class BottomSheetAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheetParent;

  @NonNull
  public final CardView cvEmail;

  @NonNull
  public final ImageView ivCloseBottom;

  @NonNull
  public final LinearLayout llBtmParent;

  @NonNull
  public final LinearLayout llCloseAccount;

  @NonNull
  public final LinearLayout llPrivacyTerms;

  @NonNull
  public final LinearLayout llSignin;

  @NonNull
  public final RelativeLayout rlText;

  /**
   * Each text field's declared class is the class expected in the layout. findChildViewById
   * returns a generic type, so a view of another class under the same id fails with
   * ClassCastException inside bind rather than later.
   */
  @NonNull
  public final TypefacedTextViewSemiBold tvAgree;

  @NonNull
  public final TypefacedTextViewLight tvAnd;

  @NonNull
  public final TypefacedTextViewSemiBold tvDetails;

  @NonNull
  public final TypefacedTextViewBold tvFreeMovies;

  @NonNull
  public final TypefacedTextViewBold tvFreeRegistration;

  @NonNull
  public final TypefacedTextViewBold tvFreeTv;

  @NonNull
  public final TypefacedTextViewBold tvHaveAccount;

  @NonNull
  public final TypefacedTextViewBold tvPrivacyPolicy;

  @NonNull
  public final TypefacedTextViewSemiBold tvRegister;

  @NonNull
  public final TypefacedTextViewBold tvSignIn;

  @NonNull
  public final TypefacedTextViewBold tvTermsOfUse;

  /**
   * Private, so instances come only from bind, which checks every child argument for null before
   * calling it.
   */
  private BottomSheetAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetParent, @NonNull CardView cvEmail,
      @NonNull ImageView ivCloseBottom, @NonNull LinearLayout llBtmParent,
      @NonNull LinearLayout llCloseAccount, @NonNull LinearLayout llPrivacyTerms,
      @NonNull LinearLayout llSignin, @NonNull RelativeLayout rlText,
      @NonNull TypefacedTextViewSemiBold tvAgree, @NonNull TypefacedTextViewLight tvAnd,
      @NonNull TypefacedTextViewSemiBold tvDetails, @NonNull TypefacedTextViewBold tvFreeMovies,
      @NonNull TypefacedTextViewBold tvFreeRegistration, @NonNull TypefacedTextViewBold tvFreeTv,
      @NonNull TypefacedTextViewBold tvHaveAccount, @NonNull TypefacedTextViewBold tvPrivacyPolicy,
      @NonNull TypefacedTextViewSemiBold tvRegister, @NonNull TypefacedTextViewBold tvSignIn,
      @NonNull TypefacedTextViewBold tvTermsOfUse) {
    this.rootView = rootView;
    this.bottomSheetParent = bottomSheetParent;
    this.cvEmail = cvEmail;
    this.ivCloseBottom = ivCloseBottom;
    this.llBtmParent = llBtmParent;
    this.llCloseAccount = llCloseAccount;
    this.llPrivacyTerms = llPrivacyTerms;
    this.llSignin = llSignin;
    this.rlText = rlText;
    this.tvAgree = tvAgree;
    this.tvAnd = tvAnd;
    this.tvDetails = tvDetails;
    this.tvFreeMovies = tvFreeMovies;
    this.tvFreeRegistration = tvFreeRegistration;
    this.tvFreeTv = tvFreeTv;
    this.tvHaveAccount = tvHaveAccount;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegister = tvRegister;
    this.tvSignIn = tvSignIn;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, giving a tree the caller must place itself, for example as
    // bottom sheet content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and then added by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bottom_sheet_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it names the failed view once control leaves the
    // labeled block.
    int id;
    missingId: {
      // Cast first, so a root that is not a CoordinatorLayout throws ClassCastException before any
      // of the eighteen lookups run.
      CoordinatorLayout bottomSheetParent = (CoordinatorLayout) rootView;

      // Lookups run in declaration order, from cv_email to tv_terms_of_use; if both cv_email and
      // tv_sign_in are missing, only cv_email is reported.
      id = R.id.cv_email;
      CardView cvEmail = ViewBindings.findChildViewById(rootView, id);
      if (cvEmail == null) {
        break missingId;
      }

      id = R.id.iv_close_bottom;
      ImageView ivCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottom == null) {
        break missingId;
      }

      id = R.id.ll_btm_parent;
      LinearLayout llBtmParent = ViewBindings.findChildViewById(rootView, id);
      if (llBtmParent == null) {
        break missingId;
      }

      id = R.id.ll_close_account;
      LinearLayout llCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCloseAccount == null) {
        break missingId;
      }

      id = R.id.ll_privacy_terms;
      LinearLayout llPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.ll_signin;
      LinearLayout llSignin = ViewBindings.findChildViewById(rootView, id);
      if (llSignin == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      // The text views that follow mix three typeface classes, and each assignment expects exactly
      // the class declared for its field.
      id = R.id.tv_agree;
      TypefacedTextViewSemiBold tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TypefacedTextViewLight tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TypefacedTextViewSemiBold tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_free_movies;
      TypefacedTextViewBold tvFreeMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMovies == null) {
        break missingId;
      }

      id = R.id.tv_free_registration;
      TypefacedTextViewBold tvFreeRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRegistration == null) {
        break missingId;
      }

      id = R.id.tv_free_tv;
      TypefacedTextViewBold tvFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTv == null) {
        break missingId;
      }

      id = R.id.tv_have_account;
      TypefacedTextViewBold tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TypefacedTextViewBold tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TypefacedTextViewSemiBold tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TypefacedTextViewBold tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TypefacedTextViewBold tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null, which keeps the @NonNull
      // promise on every public field.
      return new BottomSheetAccountBinding((CoordinatorLayout) rootView, bottomSheetParent, cvEmail,
          ivCloseBottom, llBtmParent, llCloseAccount, llPrivacyTerms, llSignin, rlText, tvAgree,
          tvAnd, tvDetails, tvFreeMovies, tvFreeRegistration, tvFreeTv, tvHaveAccount,
          tvPrivacyPolicy, tvRegister, tvSignIn, tvTermsOfUse);
    }
    // The message gives the full resource name, e.g. com.cytarel.faith:id/cv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
