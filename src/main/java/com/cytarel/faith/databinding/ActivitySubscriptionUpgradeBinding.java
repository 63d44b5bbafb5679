/*
 * Wraps the subscription upgrade screen's view tree and gives typed access to its back and logo
 * images, four layout containers and a WebView. Callers either let inflate build the tree from the
 * layout resource or pass an existing tree to bind. Both paths end in bind, which looks up all
 * seven children and returns a binding only when every one is found. Otherwise it throws, naming
 * the first missing id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

@SuppressWarnings("unused")
public final class ActivitySubscriptionUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final RelativeLayout rlContainerForImage;

  @NonNull
  public final LinearLayout rlLogo;

  @NonNull
  public final RelativeLayout rlMainContainer;

  @NonNull
  public final RelativeLayout rlWebView;

  @NonNull
  public final WebView wvSubscription;

  private ActivitySubscriptionUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogoText,
      @NonNull RelativeLayout rlContainerForImage, @NonNull LinearLayout rlLogo,
      @NonNull RelativeLayout rlMainContainer, @NonNull RelativeLayout rlWebView,
      @NonNull WebView wvSubscription) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogoText = ivLogoText;
    this.rlContainerForImage = rlContainerForImage;
    this.rlLogo = rlLogo;
    this.rlMainContainer = rlMainContainer;
    this.rlWebView = rlWebView;
    this.wvSubscription = wvSubscription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: with no parent, the inflater has no container to build layout params
    // for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout's own root and
    // not parent, while parent still shapes its layout params. The attach is done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionUpgradeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on its first null, so the first absent view in
    // this order is the one reported; a layout lacking both iv_back and wv_subscription reports
    // iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.rl_container_for_image;
      RelativeLayout rlContainerForImage = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerForImage == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      LinearLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.rl_main_container;
      RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMainContainer == null) {
        break missingId;
      }

      id = R.id.rl_web_view;
      RelativeLayout rlWebView = ViewBindings.findChildViewById(rootView, id);
      if (rlWebView == null) {
        break missingId;
      }

      id = R.id.wv_subscription;
      WebView wvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (wvSubscription == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of another class fails
      // with ClassCastException and not with the missing-view message.
      return new ActivitySubscriptionUpgradeBinding((RelativeLayout) rootView, ivBack, ivLogoText,
          rlContainerForImage, rlLogo, rlMainContainer, rlWebView, wvSubscription);
    }
    // getResourceName yields a full name such as com.cytarel.faith:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
