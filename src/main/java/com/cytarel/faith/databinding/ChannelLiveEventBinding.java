/*
 * Binds the channel_live_event layout, whose RelativeLayout root holds one required PlayerView
 * exposed as exoPlayerView. inflate inflates the resource and hands the result to bind. bind looks
 * up the player view and throws a NullPointerException naming its ID when it is absent; otherwise
 * it builds the instance through the private constructor.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ChannelLiveEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  private ChannelLiveEventBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView exoPlayerView) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root, then attached on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelLiveEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, breaking out here always reports exo_player_view. The cast below still
    // requires the root to be a RelativeLayout.
    missingId: {
      id = R.id.exo_player_view;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      return new ChannelLiveEventBinding((RelativeLayout) rootView, exoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
