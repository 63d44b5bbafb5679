/*
 * Binds the live playback control layout that adds a play/pause button, a subtitle icon and a list
 * view, with a RelativeLayout root. inflate builds the view tree and passes it to bind, which
 * resolves thirteen child views in a fixed order and builds the binding through the private
 * constructor. The search stops at the first child not found, and bind throws NullPointerException
 * naming it. A returned binding therefore has every field set. The fields are public and final, so
 * callers read them directly but cannot replace them.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;
import com.cytarel.faith.customviews.TypefacedTextViewBold;

public final class LivePlayBackControlWithPlayButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind requires the passed view to be one, or its final
   * cast fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout exoFullscreenButton;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final FrameLayout exoPipButton;

  @NonNull
  public final ImageView exoPipIcon;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llPlayerControls;

  @NonNull
  public final TypefacedTextViewBold tvChannelTitleLive;

  @NonNull
  public final TypefacedTextViewBold tvLiveTag;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private so that the only way to get an instance is through bind and its null checks. Argument
   * order must match the single call in bind, because several parameters share the type ImageView.
   */
  private LivePlayBackControlWithPlayButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout exoFullscreenButton, @NonNull ImageView exoFullscreenIcon,
      @NonNull FrameLayout exoPipButton, @NonNull ImageView exoPipIcon,
      @NonNull ImageButton exoPlayPause, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView imageView, @NonNull ImageView ivSubtitle, @NonNull ListView listView,
      @NonNull LinearLayout llPlayerControls, @NonNull TypefacedTextViewBold tvChannelTitleLive,
      @NonNull TypefacedTextViewBold tvLiveTag, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPipButton = exoPipButton;
    this.exoPipIcon = exoPipIcon;
    this.exoPlayPause = exoPlayPause;
    this.exoProgress = exoProgress;
    this.imageView = imageView;
    this.ivSubtitle = ivSubtitle;
    this.listView = listView;
    this.llPlayerControls = llPlayerControls;
    this.tvChannelTitleLive = tvChannelTitleLive;
    this.tvLiveTag = tvLiveTag;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayBackControlWithPlayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayBackControlWithPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hard-codes false for attachToRoot, so the returned view is the layout's own root even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.live_play_back_control_with_play_button, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayBackControlWithPlayButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names whichever
      // comes first here, starting with the fullscreen button.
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

      // The play/pause control is typed ImageButton, so the layout must declare a view of that
      // type or a subclass under this id.
      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from the media3 UI library's R class.
      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_playerControls;
      LinearLayout llPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerControls == null) {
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

      // The cast to RelativeLayout runs only after all thirteen lookups succeed, so a wrong root
      // type shows up as ClassCastException, not as a missing-view error.
      return new LivePlayBackControlWithPlayButtonBinding((RelativeLayout) rootView,
          exoFullscreenButton, exoFullscreenIcon, exoPipButton, exoPipIcon, exoPlayPause,
          exoProgress, imageView, ivSubtitle, listView, llPlayerControls, tvChannelTitleLive,
          tvLiveTag, tvVideoName);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // com.cytarel.faith:id/iv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, such as Missing required view with
    // ID: com.cytarel.faith:id/list_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
