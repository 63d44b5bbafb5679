/*
 * Binds the terms and privacy screen's layout, whose root RelativeLayout is also exposed as
 * container, along with a progress bar, a toolbar container and a WebView. Both inflate overloads
 * end in bind, which checks the three children in a fixed order and throws for the first one
 * absent.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

@SuppressWarnings("unused")
public final class ActivityTermsAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final WebView wvLayout;

  private ActivityTermsAndPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProgressBar pbProgressbar,
      @NonNull RelativeLayout rlToolbar, @NonNull WebView wvLayout) {
    this.rootView = rootView;
    this.container = container;
    this.pbProgressbar = pbProgressbar;
    this.rlToolbar = rlToolbar;
    this.wvLayout = wvLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_terms_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the error after a break names that view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException before any
      // child is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups run as progress bar, toolbar, then WebView, and the first null leaves the block
      // with id still set to that view.
      id = R.id.pb_progressbar;
      ProgressBar pbProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbar == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.wv_layout;
      WebView wvLayout = ViewBindings.findChildViewById(rootView, id);
      if (wvLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is passed twice, once as the root
      // and once as container.
      return new ActivityTermsAndPrivacyBinding((RelativeLayout) rootView, container, pbProgressbar,
          rlToolbar, wvLayout);
    }
    // Only reached after a break. Names the first absent view, e.g.
    // com.cytarel.faith:id/pb_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
