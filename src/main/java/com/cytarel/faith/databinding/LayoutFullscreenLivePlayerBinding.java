/*
 * View binding for the fullscreen live player layout. inflate produces the view tree, and bind
 * looks up the close button, the placeholder image, the loading bar and the media3 PlayerView
 * under the given root, then wraps them together with the root FrameLayout. bind throws a
 * NullPointerException naming the first id it cannot find, so a binding it returns holds all four
 * views. The root is kept private and is exposed through getRoot for the ViewBinding contract.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class LayoutFullscreenLivePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCloseFullscreen;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PlayerView playerFullscreen;

  private LayoutFullscreenLivePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCloseFullscreen, @NonNull ImageView ivPlaceholder,
      @NonNull ProgressBar pbLoading, @NonNull PlayerView playerFullscreen) {
    this.rootView = rootView;
    this.ivCloseFullscreen = ivCloseFullscreen;
    this.ivPlaceholder = ivPlaceholder;
    this.pbLoading = pbLoading;
    this.playerFullscreen = playerFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies layout params, but inflate
    // returns the new root rather than the parent, and that root is what bind needs; attaching is
    // then done explicitly.
    View root = inflater.inflate(R.layout.layout_fullscreen_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenLivePlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one missing is the one reported.
      id = R.id.iv_close_fullscreen;
      ImageView ivCloseFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_fullscreen;
      PlayerView playerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreen == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFullscreenLivePlayerBinding((FrameLayout) rootView, ivCloseFullscreen,
          ivPlaceholder, pbLoading, playerFullscreen);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
