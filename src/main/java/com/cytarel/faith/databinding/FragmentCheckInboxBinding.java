/*
 * Binds five required views of layout fragment_check_inbox, two Buttons, an ImageView and two
 * custom text views, under a LinearLayout root. Either inflate overload builds the tree and hands
 * it to bind. bind resolves each id in declaration order. On the first lookup that returns null it
 * throws a NullPointerException carrying that id's resource name; otherwise it builds a holder
 * with final fields through the private constructor.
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

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;
import com.cytarel.faith.customviews.TypefacedTextViewLight;

public final class FragmentCheckInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final Button openEmail;

  @NonNull
  public final Button postButton;

  @NonNull
  public final TypefacedTextViewBold tvLogin;

  @NonNull
  public final TypefacedTextViewLight tvMsg;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentCheckInboxBinding(@NonNull LinearLayout rootView, @NonNull ImageView btClose,
      @NonNull Button openEmail, @NonNull Button postButton,
      @NonNull TypefacedTextViewBold tvLogin, @NonNull TypefacedTextViewLight tvMsg) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.openEmail = openEmail;
    this.postButton = postButton;
    this.tvLogin = tvLogin;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root while still letting
    // parent supply its layout params.
    View root = inflater.inflate(R.layout.fragment_check_inbox, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInboxBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the throw. For instance, if postButton
    // is absent, id still holds R.id.postButton, and bt_close and open_email have already been
    // found.
    missingId: {
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.open_email;
      Button openEmail = ViewBindings.findChildViewById(rootView, id);
      if (openEmail == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TypefacedTextViewBold tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TypefacedTextViewLight tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new FragmentCheckInboxBinding((LinearLayout) rootView, btClose, openEmail, postButton,
          tvLogin, tvMsg);
    }
    // Looking up the resource name makes the message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
