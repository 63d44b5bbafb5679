/*
 * Binds the views of the dialogue_tv_signin_code layout, whose root is a CardView, to typed final
 * fields so callers skip repeated lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds ten child views by id in a fixed order and builds the instance through
 * the private constructor. If a child is absent, bind stops at the first one and throws a
 * NullPointerException naming its resource, so a returned instance never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewRegular;

public final class DialogueTvSigninCodeBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the return type narrowed to CardView, so callers need no
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btGenerateOrResend;

  @NonNull
  public final Button btResend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGeneratePin;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TypefacedTextViewRegular tvSteps;

  @NonNull
  public final TypefacedTextViewRegular tvTimer;

  @NonNull
  public final TypefacedTextViewRegular tvTimerCount;

  @NonNull
  public final TypefacedTextViewRegular tvTitle;

  @NonNull
  public final TypefacedTextViewRegular tvTvSignInCode;

  private DialogueTvSigninCodeBinding(@NonNull CardView rootView,
      @NonNull Button btGenerateOrResend, @NonNull Button btResend, @NonNull ImageView ivClose,
      @NonNull LinearLayout llGeneratePin, @NonNull LinearLayout llTimer,
      @NonNull TypefacedTextViewRegular tvSteps, @NonNull TypefacedTextViewRegular tvTimer,
      @NonNull TypefacedTextViewRegular tvTimerCount, @NonNull TypefacedTextViewRegular tvTitle,
      @NonNull TypefacedTextViewRegular tvTvSignInCode) {
    this.rootView = rootView;
    this.btGenerateOrResend = btGenerateOrResend;
    this.btResend = btResend;
    this.ivClose = ivClose;
    this.llGeneratePin = llGeneratePin;
    this.llTimer = llTimer;
    this.tvSteps = tvSteps;
    this.tvTimer = tvTimer;
    this.tvTimerCount = tvTimerCount;
    this.tvTitle = tvTitle;
    this.tvTvSignInCode = tvTvSignInCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueTvSigninCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueTvSigninCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params for the root. attachToParent true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialogue_tv_signin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueTvSigninCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.bt_generate_or_resend;
      Button btGenerateOrResend = ViewBindings.findChildViewById(rootView, id);
      if (btGenerateOrResend == null) {
        break missingId;
      }

      id = R.id.bt_resend;
      Button btResend = ViewBindings.findChildViewById(rootView, id);
      if (btResend == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_generate_pin;
      LinearLayout llGeneratePin = ViewBindings.findChildViewById(rootView, id);
      if (llGeneratePin == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.tv_steps;
      TypefacedTextViewRegular tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TypefacedTextViewRegular tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_count;
      TypefacedTextViewRegular tvTimerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefacedTextViewRegular tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv_signIn_code;
      TypefacedTextViewRegular tvTvSignInCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTvSignInCode == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, for example when bind is handed
      // the root of a different layout.
      return new DialogueTvSigninCodeBinding((CardView) rootView, btGenerateOrResend, btResend,
          ivClose, llGeneratePin, llTimer, tvSteps, tvTimer, tvTimerCount, tvTitle,
          tvTvSignInCode);
    }
    // Turns the int id into a full name of the form package:type/entry. If bt_generate_or_resend
    // is found but bt_resend is not, id is still R.id.bt_resend here, and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
