/*
 * Binds the dialog_verify_otp layout, rooted at a ConstraintLayout, to typed fields for its
 * containers, images, OTP entry view and text views. inflate creates the tree without attaching
 * it, optionally adds it to a parent, and hands it to bind; bind can also be called on an existing
 * tree. bind finds each of eighteen children by ID in a fixed order and stops at the first absent
 * one. A binding is therefore built only when all of them are present.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;
import com.cytarel.faith.otpView.OtpView;

public final class DialogVerifyOtpBinding implements ViewBinding {
  /**
   * The same object as clOtpVerify; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind takes it to be the root view itself, so it and rootView always refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clOtpVerify;

  @NonNull
  public final FrameLayout flToolbarOtp;

  @NonNull
  public final ImageView ivBackToPage;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final LinearLayout llCont1;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final LinearLayout llResendParent;

  @NonNull
  public final LinearLayout llTimerCont;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TypefacedTextViewSemiBold resendCode;

  @NonNull
  public final LinearLayout rlLogo;

  @NonNull
  public final LinearLayout rlTimer;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TypefacedTextViewSemiBold tvTimer;

  @NonNull
  public final TypefacedTextViewLight tvVerfCode;

  @NonNull
  public final TypefacedTextViewLight tvVerficationCodeNumber;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. The same
   * root object comes in twice, as rootView and as clOtpVerify.
   */
  private DialogVerifyOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOtpVerify, @NonNull FrameLayout flToolbarOtp,
      @NonNull ImageView ivBackToPage, @NonNull ImageView ivLogoText,
      @NonNull LinearLayout llCont1, @NonNull RelativeLayout llContainer,
      @NonNull LinearLayout llDone, @NonNull LinearLayout llResend,
      @NonNull LinearLayout llResendParent, @NonNull LinearLayout llTimerCont,
      @NonNull OtpView otpView, @NonNull TypefacedTextViewSemiBold resendCode,
      @NonNull LinearLayout rlLogo, @NonNull LinearLayout rlTimer, @NonNull TextView tvDone,
      @NonNull TextView tvResendOtp, @NonNull TypefacedTextViewSemiBold tvTimer,
      @NonNull TypefacedTextViewLight tvVerfCode,
      @NonNull TypefacedTextViewLight tvVerficationCodeNumber) {
    this.rootView = rootView;
    this.clOtpVerify = clOtpVerify;
    this.flToolbarOtp = flToolbarOtp;
    this.ivBackToPage = ivBackToPage;
    this.ivLogoText = ivLogoText;
    this.llCont1 = llCont1;
    this.llContainer = llContainer;
    this.llDone = llDone;
    this.llResend = llResend;
    this.llResendParent = llResendParent;
    this.llTimerCont = llTimerCont;
    this.otpView = otpView;
    this.resendCode = resendCode;
    this.rlLogo = rlLogo;
    this.rlTimer = rlTimer;
    this.tvDone = tvDone;
    this.tvResendOtp = tvResendOtp;
    this.tvTimer = tvTimer;
    this.tvVerfCode = tvVerfCode;
    this.tvVerficationCodeNumber = tvVerficationCodeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root outside any container; the caller must add it to a
    // window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so the returned root is the layout's own ConstraintLayout.
    // addView then attaches it if asked, and throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.dialog_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the view
    // that was missing.
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clOtpVerify = (ConstraintLayout) rootView;

      // Lookups run in this order. When several views are missing, only the first one met in this
      // sequence is named in the exception.
      id = R.id.fl_toolbar_otp;
      // findChildViewById searches the root's descendants. A view with this ID but a different
      // class fails the cast on assignment with ClassCastException rather than coming back as
      // null.
      FrameLayout flToolbarOtp = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarOtp == null) {
        break missingId;
      }

      id = R.id.iv_back_to_page;
      ImageView ivBackToPage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToPage == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.ll_cont1;
      LinearLayout llCont1 = ViewBindings.findChildViewById(rootView, id);
      if (llCont1 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      RelativeLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_done;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.ll_resend;
      LinearLayout llResend = ViewBindings.findChildViewById(rootView, id);
      if (llResend == null) {
        break missingId;
      }

      id = R.id.ll_resend_parent;
      LinearLayout llResendParent = ViewBindings.findChildViewById(rootView, id);
      if (llResendParent == null) {
        break missingId;
      }

      id = R.id.ll_timer_cont;
      LinearLayout llTimerCont = ViewBindings.findChildViewById(rootView, id);
      if (llTimerCont == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resendCode;
      TypefacedTextViewSemiBold resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      LinearLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.rl_timer;
      LinearLayout rlTimer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimer == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TypefacedTextViewSemiBold tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_verf_code;
      TypefacedTextViewLight tvVerfCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerfCode == null) {
        break missingId;
      }

      id = R.id.tv_verfication_code_number;
      TypefacedTextViewLight tvVerficationCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVerficationCodeNumber == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clOtpVerify, matching the
      // constructor's first two parameters.
      return new DialogVerifyOtpBinding((ConstraintLayout) rootView, clOtpVerify, flToolbarOtp,
          ivBackToPage, ivLogoText, llCont1, llContainer, llDone, llResend, llResendParent,
          llTimerCont, otpView, resendCode, rlLogo, rlTimer, tvDone, tvResendOtp, tvTimer, tvVerfCode,
          tvVerficationCodeNumber);
    }
    // The name comes back as package:type/entry. A missing tv_timer gives "Missing required view
    // with ID: com.cytarel.faith:id/tv_timer".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so a caller of bind or inflate never
    // receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
