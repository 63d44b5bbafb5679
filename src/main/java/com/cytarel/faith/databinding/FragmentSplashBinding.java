/*
 * Finds the splash image inside the splash layout and exposes it, with the root, through final
 * fields. inflate builds the layout and passes its root to bind, which throws if the image is
 * absent.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashScreen;

  @NonNull
  public final ConstraintLayout splashParentLayout;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashScreen, @NonNull ConstraintLayout splashParentLayout) {
    this.rootView = rootView;
    this.ivSplashScreen = ivSplashScreen;
    this.splashParentLayout = splashParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root rather than the parent; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.iv_splash_screen;
      ImageView ivSplashScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashScreen == null) {
        break missingId;
      }

      // The root doubles as splashParentLayout; a root that is not a ConstraintLayout makes this
      // cast throw.
      ConstraintLayout splashParentLayout = (ConstraintLayout) rootView;

      return new FragmentSplashBinding((ConstraintLayout) rootView, ivSplashScreen,
          splashParentLayout);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
