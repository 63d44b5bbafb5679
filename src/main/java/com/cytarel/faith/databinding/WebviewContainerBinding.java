/*
 * Gives typed access to the single FrameLayout of the webview_container layout. inflate builds the
 * view tree, attaches it to a parent if asked, then calls bind. bind finds the child with the id
 * webview_container and wraps it with the root. A missing child throws a NullPointerException that
 * names the resource id.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class WebviewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webviewContainer;

  private WebviewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the call returns the inflated root, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.webview_container, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewContainerBinding bind(@NonNull View rootView) {
    int id = R.id.webview_container;
    FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
    if (webviewContainer == null) {
      // Converts the numeric id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so it must be a FrameLayout. It is a separate object from
    // webviewContainer, which is looked up among its children.
    return new WebviewContainerBinding((FrameLayout) rootView, webviewContainer);
  }
}
