/*
 * Gives typed references to the views of the subscription screen layout, including its toolbar and
 * web view, so callers use fields rather than ID lookups. The inflate overloads build the tree
 * from R.layout.activity_subscription and pass its root to bind. bind checks each required child
 * in order and throws at the first one missing, constructing the binding only when all nine are
 * present. No public field refers to the root itself; it is reachable only through getRoot.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewLight;

/**
 * A view Binding object class corresponding to activity_subscription.xml.
 * Use to replace findViewById() call when dealing with non-dynamic views.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the given root to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlContainerForImage;

  @NonNull
  public final RelativeLayout rlMainContainer;

  @NonNull
  public final RelativeLayout rlWebView;

  /**
   * This is the androidx AppCompat Toolbar, not the framework android.widget.Toolbar. The view
   * under tl_toolbar_subscr must be this class or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar tlToolbarSubscr;

  @NonNull
  public final TypefacedTextViewLight tvLogout;

  @NonNull
  public final TypefacedTextViewLight tvUsername;

  @NonNull
  public final WebView wvSubscription;

  /**
   * Called only from bind once all nine lookups have succeeded, so every field is non-null.
   */
  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llUser,
      @NonNull RelativeLayout rlContainerForImage, @NonNull RelativeLayout rlMainContainer,
      @NonNull RelativeLayout rlWebView, @NonNull Toolbar tlToolbarSubscr,
      @NonNull TypefacedTextViewLight tvLogout, @NonNull TypefacedTextViewLight tvUsername,
      @NonNull WebView wvSubscription) {
    this.rootView = rootView;
    this.llLogout = llLogout;
    this.llUser = llUser;
    this.rlContainerForImage = rlContainerForImage;
    this.rlMainContainer = rlMainContainer;
    this.rlWebView = rlWebView;
    this.tlToolbarSubscr = tlToolbarSubscr;
    this.tvLogout = tvLogout;
    this.tvUsername = tvUsername;
    this.wvSubscription = wvSubscription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the layout's root comes back and parent only lends layout
   * parameters. Attaching then happens via addView, which throws NullPointerException if the flag
   * is true but parent is null.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out leaves it set to the first missing view's
    // ID, which the message below reports.
    missingId: {
      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_container_for_image;
      RelativeLayout rlContainerForImage = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerForImage == null) {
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

      id = R.id.tl_toolbar_subscr;
      Toolbar tlToolbarSubscr = ViewBindings.findChildViewById(rootView, id);
      if (tlToolbarSubscr == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TypefacedTextViewLight tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TypefacedTextViewLight tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.wv_subscription;
      WebView wvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (wvSubscription == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nine views are found, so a missing child is
      // reported before a wrong root type.
      return new ActivitySubscriptionBinding((RelativeLayout) rootView, llLogout, llUser,
          rlContainerForImage, rlMainContainer, rlWebView, tlToolbarSubscr, tvLogout, tvUsername,
          wvSubscription);
    }
    // Example: if wv_subscription is absent, id still holds R.id.wv_subscription, giving a message
    // that ends in a name of the form package:id/wv_subscription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
