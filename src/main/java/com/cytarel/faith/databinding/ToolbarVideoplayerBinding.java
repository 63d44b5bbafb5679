/*
 * Gives typed access to the three child views of the toolbar_videoplayer layout. inflate builds
 * the view tree and can add it to a parent. It then hands the layout root to bind. bind looks up
 * the back icon, the logo text image and the logo frame by id and wraps them with the root. If a
 * child is missing, bind throws a NullPointerException that names the resource. Any version of the
 * layout must therefore keep all three ids and a LinearLayout root.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ToolbarVideoplayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final FrameLayout rlLogo;

  private ToolbarVideoplayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView ivLogoText, @NonNull FrameLayout rlLogo) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.ivLogoText = ivLogoText;
    this.rlLogo = rlLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarVideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attach stays false so the
    // call returns the inflated root, not the parent, and bind then searches the right tree.
    View root = inflater.inflate(R.layout.toolbar_videoplayer, parent, false);
    // If attachToParent is true, parent must be non-null, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarVideoplayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When a lookup returns null, break leaves this block with id still set to the failed view's
    // id. Only the success path returns from inside the block, so code after it runs only on
    // failure.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      FrameLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new ToolbarVideoplayerBinding((LinearLayout) rootView, icBack, ivLogoText, rlLogo);
    }
    // getResourceName turns the numeric id into its resource name, such as the package-qualified
    // name of ic_back, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
