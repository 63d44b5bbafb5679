/*
 * Binds the exo_styled_player_control_view layout to typed fields. Its root is a LinearLayout
 * holding play/pause, rewind and fast-forward buttons, duration and position text, a
 * DefaultTimeBar, and fullscreen, picture-in-picture and subtitle views. The inflate overloads
 * pass the inflated root to bind. bind finds eleven children by id in order and throws a
 * NullPointerException naming the first one it cannot find. Some ids come from the media3 ui
 * library's R class and the rest from the app's R class, so the layout must declare both sets. The
 * root itself also serves as llExoplayerParent.
 */
package com.cytarel.faith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytarel.faith.R;

public final class ExoStyledPlayerControlViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in llExoplayerParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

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
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageView exoSubtitle;

  /**
   * Not found by id: bind assigns the root view here, so this field and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llExoplayerParent;

  private ExoStyledPlayerControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull FrameLayout exoFullscreenButton, @NonNull ImageView exoFullscreenIcon,
      @NonNull FrameLayout exoPipButton, @NonNull ImageView exoPipIcon,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew, @NonNull ImageView exoSubtitle,
      @NonNull LinearLayout llExoplayerParent) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPipButton = exoPipButton;
    this.exoPipIcon = exoPipIcon;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.exoSubtitle = exoSubtitle;
    this.llExoplayerParent = llExoplayerParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the control view root instead of the
    // parent, and parent still supplies layout params. attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.exo_styled_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id set to that view's id, which the error
    // path below turns into a name.
    missingId: {
      // Duration, fast-forward, position, progress and rewind use ids from androidx.media3.ui.R,
      // so the layout must give those views the library's ids.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      // The app's own R ids are used here and for every other lookup not listed as coming from the
      // media3 library.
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

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_subtitle;
      ImageView exoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitle == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found this way.
      // Instead it is cast and reused, which throws ClassCastException if it is not a
      // LinearLayout.
      LinearLayout llExoplayerParent = (LinearLayout) rootView;

      return new ExoStyledPlayerControlViewBinding((LinearLayout) rootView, exoDuration, exoFfwd,
          exoFullscreenButton, exoFullscreenIcon, exoPipButton, exoPipIcon, exoPlayPause, exoPosition,
          exoProgress, exoRew, exoSubtitle, llExoplayerParent);
    }
    // For example, if exo_duration is missing, the first lookup breaks with id still holding
    // androidx.media3.ui.R.id.exo_duration, and that resource's full name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
