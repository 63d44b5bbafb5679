/*
 * Holds typed references to the views of the live playback control layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up ten child views by id and
 * passes them, with the root, to the private constructor. As a result, every field is set once and
 * is non-null when a binding is returned. If any required view is absent, bind throws instead of
 * returning a partial binding.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;

public final class LivePlayBackControlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout exoFullscreenButton;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final FrameLayout exoPipButton;

  @NonNull
  public final ImageView exoPipIcon;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final MediaRouteButton mediaRouteButtonLive;

  @NonNull
  public final LinearLayout rlToolbarMain;

  @NonNull
  public final TypefacedTextViewBold tvChannelTitleLive;

  @NonNull
  public final TypefacedTextViewBold tvLiveTag;

  @NonNull
  public final TextView tvVideoName;

  private LivePlayBackControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout exoFullscreenButton, @NonNull ImageView exoFullscreenIcon,
      @NonNull FrameLayout exoPipButton, @NonNull ImageView exoPipIcon,
      @NonNull DefaultTimeBar exoProgress, @NonNull MediaRouteButton mediaRouteButtonLive,
      @NonNull LinearLayout rlToolbarMain, @NonNull TypefacedTextViewBold tvChannelTitleLive,
      @NonNull TypefacedTextViewBold tvLiveTag, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPipButton = exoPipButton;
    this.exoPipIcon = exoPipIcon;
    this.exoProgress = exoProgress;
    this.mediaRouteButtonLive = mediaRouteButtonLive;
    this.rlToolbarMain = rlToolbarMain;
    this.tvChannelTitleLive = tvChannelTitleLive;
    this.tvLiveTag = tvLiveTag;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayBackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayBackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so the parent only supplies layout params and the call
    // returns the inflated root rather than the parent. Attachment is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.live_play_back_control, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayBackControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so after any break the id variable still holds
      // the view that was not found.
      id = R.id.exo_fullscreen_button;
      FrameLayout exoFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      ImageView exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_pip_button;
      FrameLayout exoPipButton = ViewBindings.findChildViewById(rootView, id);
      if (exoPipButton == null) {
        break missingId;
      }

      id = R.id.exo_pip_icon;
      ImageView exoPipIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoPipIcon == null) {
        break missingId;
      }

      // This id comes from the media3 UI library's R class, not the app's, so the time bar in the
      // layout must carry that library id.
      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.media_route_button_live;
      MediaRouteButton mediaRouteButtonLive = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButtonLive == null) {
        break missingId;
      }

      id = R.id.rl_toolbar_main;
      LinearLayout rlToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarMain == null) {
        break missingId;
      }

      id = R.id.tv_channel_title_live;
      TypefacedTextViewBold tvChannelTitleLive = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitleLive == null) {
        break missingId;
      }

      id = R.id.tv_live_tag;
      TypefacedTextViewBold tvLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTag == null) {
        break missingId;
      }

      id = R.id.tv_videoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Even when every child is found, the cast throws ClassCastException if the view passed to
      // bind is not a LinearLayout.
      return new LivePlayBackControlBinding((LinearLayout) rootView, exoFullscreenButton,
          exoFullscreenIcon, exoPipButton, exoPipIcon, exoProgress, mediaRouteButtonLive,
          rlToolbarMain, tvChannelTitleLive, tvLiveTag, tvVideoName);
    }
    // Reached only through a break out of the labelled block, because a complete lookup returns
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. The message carries the full resource name, in the
    // form com.cytarel.faith:id/tv_videoName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
