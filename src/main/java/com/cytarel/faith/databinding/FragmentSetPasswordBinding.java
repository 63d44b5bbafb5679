/*
 * Binds the set-password screen: a RelativeLayout root with three EditText inputs, a submit
 * Button, a toolbar RelativeLayout and a title text view. inflate produces the root and bind
 * resolves the six children in a fixed order, stopping at the first missing one. The fields are
 * final and point at one inflated view tree, so re-inflating the layout needs a new binding.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmailaddress;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final RelativeLayout rlToolbarAbout;

  @NonNull
  public final TypefacedTextViewSemiBold tvSetPassTitle;

  private FragmentSetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btSubmit,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmailaddress,
      @NonNull EditText etNewPassword, @NonNull RelativeLayout rlToolbarAbout,
      @NonNull TypefacedTextViewSemiBold tvSetPassTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmailaddress = etEmailaddress;
    this.etNewPassword = etNewPassword;
    this.rlToolbarAbout = rlToolbarAbout;
    this.tvSetPassTitle = tvSetPassTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand, so bind receives the layout root
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first one reached,
      // for instance bt_submit before et_newPassword, is named in the exception.
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_confirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_emailaddress;
      EditText etEmailaddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailaddress == null) {
        break missingId;
      }

      id = R.id.et_newPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_about;
      RelativeLayout rlToolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarAbout == null) {
        break missingId;
      }

      id = R.id.tv_setPass_title;
      TypefacedTextViewSemiBold tvSetPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root fails here
      // with ClassCastException instead of a missing-view error.
      return new FragmentSetPasswordBinding((RelativeLayout) rootView, btSubmit, etConfirmPassword,
          etEmailaddress, etNewPassword, rlToolbarAbout, tvSetPassTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Message example: "Missing required view with ID: com.cytarel.faith:id/et_newPassword".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
