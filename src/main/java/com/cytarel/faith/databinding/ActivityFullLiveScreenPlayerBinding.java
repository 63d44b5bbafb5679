/*
 * Gives typed access to the views of the activity_full_live_screen_player layout, which holds a
 * media3 PlayerView, a media route button, two images and a title. inflate builds the layout and
 * hands its root to bind. bind finds five required children by id and either returns a binding
 * holding them or throws naming the first absent id. The root FrameLayout is also exposed as
 * fullscreenContainer, so that field and getRoot return the same view.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ActivityFullLiveScreenPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final PlayerView playerFullscreen;

  @NonNull
  public final TextView tvFsTitle;

  private ActivityFullLiveScreenPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenContainer, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivPlaceholder, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull PlayerView playerFullscreen, @NonNull TextView tvFsTitle) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.ivFullscreen = ivFullscreen;
    this.ivPlaceholder = ivPlaceholder;
    this.mediaRouteButton = mediaRouteButton;
    this.playerFullscreen = playerFullscreen;
    this.tvFsTitle = tvFsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullLiveScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullLiveScreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by addView rather than by the inflater, and passing true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_full_live_screen_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullLiveScreenPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so the break path reports the first one missing.
    // Lookups follow field order, from iv_fullscreen through tv_fs_title.
    missingId: {
      // A root that is not a FrameLayout fails this cast with ClassCastException before any lookup
      // runs.
      FrameLayout fullscreenContainer = (FrameLayout) rootView;

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      // The generic lookup is cast to MediaRouteButton on assignment, so the view at this id must
      // be of that class, or a ClassCastException follows.
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.player_fullscreen;
      PlayerView playerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_fs_title;
      TextView tvFsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFsTitle == null) {
        break missingId;
      }

      return new ActivityFullLiveScreenPlayerBinding((FrameLayout) rootView, fullscreenContainer,
          ivFullscreen, ivPlaceholder, mediaRouteButton, playerFullscreen, tvFsTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
